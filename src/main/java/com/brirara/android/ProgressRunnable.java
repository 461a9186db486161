/*
 * Shows or hides the challenge progress bar; run touches views, so it must be posted to the UI
 * thread.
 */
package com.brirara.android;

import android.view.View;
import android.view.WindowManager;

import com.solvafen.SUPREME.R;

public final class ProgressRunnable implements Runnable {

    public final int mode;
    public final ChallengeActivity activity;

    public ProgressRunnable(final ChallengeActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 blocks all touches on the window while the bar is shown and records
                // challengeController.startTime; each show needs a later run with another mode, or
                // input stays blocked.
                activity.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

                activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                activity.challengeController.startTime = System.currentTimeMillis();
                return;
            default:
                // INVISIBLE hides the bar but keeps its layout space, and clearing the flag makes
                // the window accept touches again.
                activity.findViewById(R.id.progress_bar).setVisibility(View.INVISIBLE);

                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
        }
    }
}
