/*
 * Told to synchronise with the shared clock.
 */
package clock;

public interface ClockListener {
    void syncClock();
}
