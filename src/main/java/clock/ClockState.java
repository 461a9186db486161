/*
 * The shared clock: whether a time is known and that time, read and written under LOCK.
 */
package clock;

public final class ClockState {
    public static final Object LOCK = new Object();
    public static boolean available;
    public static long timeMs;
}
