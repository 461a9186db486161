/*
 * An ad that covers its parent, with a close control in the top right corner. The control closes
 * the ad; it is hidden while the ad draws its own (useCustomClose) and once the ad has closed.
 */
package com.ralnoro.ia.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class InterstitialAd extends AbstractAd {

    /**
     * The close control, created by every constructor and laid over the ad; the other methods only
     * change its visibility.
     */
    private Button closeButton;
    /**
     * Kept so that each load can restore the choice made through useCustomClose.
     */
    private boolean customClose = false;

    public InterstitialAd(Context context) {
        super(context);
        initCloseButton(context);
    }

    public InterstitialAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCloseButton(context);
    }

    public InterstitialAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCloseButton(context);
    }

    /**
     * Runs after super in each constructor, so the control exists before load, closeView or
     * useCustomClose can reach it.
     */
    private void initCloseButton(Context context) {
        closeButton = new Button(context);
        closeButton.setText("Close");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The rules ask for the top right corner of the ad.
        addView(closeButton, params);
    }

    @Override
    public void load(AdRequest request) {
        // A new load shows the control again after closeView hid it, unless the ad draws its own.
        closeButton.setVisibility(customClose ? View.GONE : View.VISIBLE);
        super.load(request);
    }

    @Override
    public void closeView() {
        // Called by MRAIDWebView.close on its AbstractAd parent; this hides only the control.
        closeButton.setVisibility(View.GONE);
    }

    @Override
    public void useCustomClose(boolean shouldUseCustomClose) {
        customClose = shouldUseCustomClose;
        // Takes effect at once, and customClose carries the choice into later loads.
        closeButton.setVisibility(shouldUseCustomClose ? View.GONE : View.VISIBLE);
    }
}
