/*
 * Completes a Play services Task once, with a result or a failure.
 */
package tasks;

import com.google.android.gms.tasks.Task;

public class CompletionSource {
    public final Task task = new Task();
    private boolean done;

    public boolean fail(Exception e) {
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
        }
        task.setException(e);
        return true;
    }

    public boolean succeed(Object result) {
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
        }
        task.setResult(result);
        return true;
    }
}
