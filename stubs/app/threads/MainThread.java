/*
 * Stand-in for the Adobe Flutter plugins' main-thread helper: the task runs on the main looper.
 */
package app.threads;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static void run(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
