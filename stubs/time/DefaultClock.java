/*
 * Stand-in for Play services' DefaultClock: the system's wall time.
 */
package time;

public class DefaultClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
