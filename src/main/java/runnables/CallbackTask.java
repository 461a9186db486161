/*
 * TaskRunnable under the name that o1_2 posts: the arguments go to a TaskRunnable, so task 6
 * brings a lifecycle callback added late up to its host's lifecycle level.
 */
package runnables;

import app.tasks.TaskRunnable;

public final class CallbackTask implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object primary;
    public final Object secondary;

    public CallbackTask(int taskId, Object target, Object primary, Object secondary) {
        this.taskId = taskId;
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void run() {
        new TaskRunnable(taskId, target, primary, secondary).run();
    }
}
