/*
 * Stand-in for Play services' Task: the result of an asynchronous call. Listeners added to it
 * hear of its success or failure, at once when it is already complete.
 */
package tasks;

import java.util.concurrent.Executor;

public class PendingTask {
    private boolean mComplete;
    private Object mResult;
    private Exception mException;

    public static PendingTask succeeded(Object result) {
        PendingTask task = new PendingTask();
        task.mComplete = true;
        task.mResult = result;
        return task;
    }

    public PendingTask addOnSuccessListener(Executor executor, k9.e_2 listener) {
        if (mComplete && mException == null) {
            executor.execute(() -> listener.a(mResult));
        }
        return this;
    }

    public PendingTask addOnFailureListener(FailureListener listener) {
        if (mComplete && mException != null) {
            listener.onRetrieverFailed(mException);
        }
        return this;
    }
}
