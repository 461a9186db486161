/*
 * Completes a future once, with a value or an exception; later calls change nothing.
 */
package concurrent;

public class FutureCompleter {
    public boolean done;
    public Object value;
    public Throwable exception;

    public synchronized boolean set(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        return true;
    }

    public synchronized boolean setException(Throwable exception) {
        if (done) {
            return false;
        }
        this.exception = exception;
        done = true;
        return true;
    }
}
