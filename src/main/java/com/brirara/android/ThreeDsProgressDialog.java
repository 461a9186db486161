/*
 * Shows a transparent, white-tinted indeterminate progress dialog that, once shown, stays up for
 * at least minDurationMs before dismiss takes effect. show and dismiss act only while the host
 * activity's root view is shown, and showStartMs links the two.
 */
package com.brirara.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import com.solvafen.SUPREME.R;

import java.util.concurrent.TimeUnit;

public final class ThreeDsProgressDialog extends ProgressDialog {
    /**
     * Must be set before show or dismiss, since both read its window.
     */
    public Activity activity;
    public long minDurationMs;
    public long showStartMs;

    public ThreeDsProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        if (activity.getWindow().getDecorView().getRootView().isShown()) {
            this.showStartMs = System.currentTimeMillis();
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (activity.getWindow().getDecorView().getRootView().isShown()) {
            // keep the dialog up for at least the minimum duration
            if (this.minDurationMs > 0L) {
                // Example: minDurationMs 1000, shown at 5000 and dismissed at 5300, so the calling
                // thread sleeps 700 ms first; an interrupt cuts the wait short and the dialog
                // still closes.
                if (this.showStartMs + this.minDurationMs > System.currentTimeMillis()) {
                    long delayMs = this.showStartMs + this.minDurationMs - System.currentTimeMillis();

                    try {
                        TimeUnit.MILLISECONDS.sleep(delayMs);
                    } catch (InterruptedException e) {
                        Log.d("f", "Cannot prolong progress dialog duration", e);
                    }
                }
            }

            super.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.three_ds_progress_dialog);
        if (this.getWindow() != null) {
            // ColorDrawable(0) is fully transparent, so only the layout's own content is visible.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        ProgressBar pbProgress = (ProgressBar) this.findViewById(R.id.progress);
        Drawable dwProgress = pbProgress.getIndeterminateDrawable();
        // As ARGB, -1 is opaque white, and SRC_IN tints the spinner white.
        dwProgress.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
    }
}
