/*
 * Runnable whose kind picks the job. Kind 0 creates an indeterminate, non-cancelable progress
 * dialog for a ChallengeController, stores it on the controller so later steps can dismiss it, and
 * shows it. Any other kind takes a ChallengeHandler and acts only when no challenge activity
 * exists yet. In that case, it starts the activity when the app is in the foreground and otherwise
 * calls waitForForeground.
 */
package com.brirara.android;

import android.app.Activity;
import android.app.Dialog;

import java.util.concurrent.TimeUnit;

public final class ChallengeRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ChallengeRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                ChallengeController challengeController = (ChallengeController) this.target;
                Activity activity = challengeController.activity;
                ThreeDsProgressDialog threeDsProgressDialog = new ThreeDsProgressDialog(activity);
                // FLAG_NONE is 0, so the minimum display time is 0 ms.
                threeDsProgressDialog.minDurationMs = TimeUnit.SECONDS.toMillis(ChallengeController.FLAG_NONE);
                threeDsProgressDialog.activity = activity;
                threeDsProgressDialog.setIndeterminate(true);
                threeDsProgressDialog.setCancelable(false);
                challengeController.progressDialog = threeDsProgressDialog;
                threeDsProgressDialog.show();
                return;
            default:
                ChallengeHandler challengeHandler = ((ChallengeHandler) this.target);
                // An existing challenge activity means there is nothing to do.
                if (challengeHandler.presenter.challengeActivity == null) {
                    if (JsonHelper.isInForeground(challengeHandler.presenter.activity.getApplicationContext())) {
                        ChallengeController challengeController2 = challengeHandler.presenter;
                        Dialog dialog = challengeController2.progressDialog;
                        // The dialog is dismissed only if it exists and is showing, before the
                        // activity starts.
                        if (dialog != null && dialog.isShowing()) {
                            challengeController2.progressDialog.dismiss();
                        }
                        challengeHandler.startChallengeActivity();
                        return;
                    }
                    challengeHandler.waitForForeground();
                    return;
                }
                return;
        }
    }
}
