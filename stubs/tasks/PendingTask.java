/*
 * Stand-in for Play services' Task: the result of an asynchronous call, the same Task as
 * com.google.android.gms.tasks.Task under this package's name. Listeners added to it hear of its
 * success or failure once it completes, at once when it is already complete.
 */
package tasks;

import java.util.concurrent.Executor;

public class PendingTask extends com.google.android.gms.tasks.Task {
    public static PendingTask succeeded(Object result) {
        PendingTask task = new PendingTask();
        task.setResult(result);
        return task;
    }

    public PendingTask addOnSuccessListener(Executor executor, k9.OnSuccessListener listener) {
        a(task -> {
            if (task.g()) {
                executor.execute(() -> listener.onSuccess(task.e()));
            }
        });
        return this;
    }

    public PendingTask addOnFailureListener(FailureListener listener) {
        a(task -> {
            if (!task.g()) {
                listener.onRetrieverFailed(task.d());
            }
        });
        return this;
    }
}
