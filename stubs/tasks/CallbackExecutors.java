/*
 * Stand-in for Play services' TaskExecutors: the executor that runs task listeners on the main
 * thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class CallbackExecutors {
    public static final Executor DEFAULT = new Handler(Looper.getMainLooper())::post;

    private CallbackExecutors() {
    }
}
