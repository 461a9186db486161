/*
 * The clock that reads the system's wall time.
 */
package time;

public class DefaultClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
