/*
 * Stand-in for WorkManager's SettableFuture: set once with a value (j) or a failure (k).
 */
package androidx.work.impl.utils.futures;

public class i_2 {
    public Object value;
    public Throwable failure;
    private boolean done;

    public synchronized boolean j(Object value) {
        if (done) {
            return false;
        }
        done = true;
        this.value = value;
        return true;
    }

    public synchronized boolean k(Throwable failure) {
        if (done) {
            return false;
        }
        done = true;
        this.failure = failure;
        return true;
    }
}
