/*
 * Stand-in for Play services' TaskCompletionSource under the name the merged classes use: fail
 * and succeed complete the task once.
 */
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CompletionSource extends TaskCompletionSource {
    private boolean done;

    public boolean fail(Exception e) {
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
        }
        setException(e);
        return true;
    }

    public boolean succeed(Object result) {
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
        }
        setResult(result);
        return true;
    }
}
