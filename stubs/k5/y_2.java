/*
 * Stand-in for Play services' binding helper: binds with the platform's executor variant.
 */
package k5;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class y_2 {
    public static boolean u(int flags, Context context, Intent intent, ServiceConnection connection, Executor executor) {
        return context.bindService(intent, flags, executor, connection);
    }
}
