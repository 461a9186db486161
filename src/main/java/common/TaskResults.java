/*
 * Tasks that are already complete, with a result or an exception.
 */
package common;

import tasks.PendingTask;

public final class TaskResults {
    public static PendingTask forResult(Object result) {
        PendingTask task = new PendingTask();
        task.setResult(result);
        return task;
    }

    public static PendingTask forException(Exception exception) {
        PendingTask task = new PendingTask();
        task.setException(exception);
        return task;
    }
}
