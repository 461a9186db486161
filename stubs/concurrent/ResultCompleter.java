/*
 * Stand-in for AndroidX's CallbackToFutureAdapter.Completer: completed once with a value or a
 * failure.
 */
package concurrent;

public class ResultCompleter {
    public Object value;
    public Throwable failure;
    private boolean done;

    public synchronized boolean set(Object value) {
        if (done) {
            return false;
        }
        done = true;
        this.value = value;
        return true;
    }

    public synchronized boolean setException(Throwable failure) {
        if (done) {
            return false;
        }
        done = true;
        this.failure = failure;
        return true;
    }
}
