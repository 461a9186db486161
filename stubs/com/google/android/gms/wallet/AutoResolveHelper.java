/*
 * Stand-in for Play services' AutoResolveHelper: when the task asks for the user, it opens the
 * Play services screen, whose answer reaches the activity's onActivityResult with the given
 * request code.
 */
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    private AutoResolveHelper() {}

    public static void resolveTask(Task task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, completed -> {
            if (completed.getException() instanceof ResolvableApiException) {
                ((ResolvableApiException) completed.getException()).startResolutionForResult(activity, requestCode);
            }
        });
    }
}
