/*
 * Brings a lifecycle callback added late up to its host's lifecycle level (task 6): a level
 * above 0 creates it with the state saved under its tag, 2 adds start, 3 resume, 4 stop and
 * 5 destroy. This is TaskRunnable's task 6 under another name; it replays the steps itself
 * while TaskRunnable is out of the build.
 */
package runnables;

import android.os.Bundle;

import androidx.camera.camera2.internal.o1_2;

import lifecycle.TimeoutRunnable;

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
        o1_2 host = (o1_2) target;
        TimeoutRunnable callback = (TimeoutRunnable) primary;
        if (host.A > 0) {
            Bundle state = (Bundle) host.D;
            callback.create(state != null ? state.getBundle((String) secondary) : null);
        }
        if (host.A >= 2) {
            callback.start();
        }
        if (host.A >= 3) {
            callback.resume();
        }
        if (host.A >= 4) {
            callback.stop();
        }
        if (host.A >= 5) {
            callback.destroy();
        }
    }
}
