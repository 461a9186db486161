/*
 * Stand-in for Play services' Task under the name the messaging code uses: listeners run on a
 * given executor.
 */
package async;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;

import k9.OnCompleteListener;

public class AsyncResult extends Task {
    public AsyncResult addListener(Executor executor, OnCompleteListener listener) {
        a(task -> executor.execute(() -> listener.onComplete(task)));
        return this;
    }
}
