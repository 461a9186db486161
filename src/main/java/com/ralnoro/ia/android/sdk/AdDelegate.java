/*
 * Listener for an ad's events. Every notification does nothing, and every will... question answers
 * true, so a subclass that asks super first goes on unless it decides otherwise.
 */
package com.ralnoro.ia.android.sdk;

import android.graphics.Rect;

public class AdDelegate {

    public void onActionFinished(AbstractAd ad) {
    }

    public void onClosed(AbstractAd ad) {
    }

    public void onDefaultLoaded(AbstractAd ad) {
    }

    public void onExpandFinished(AbstractAd ad) {
    }

    public void onLoadFailed(AbstractAd ad, int errorCode, String errorTitle, String errorMessage) {
    }

    public void onLoaded(AbstractAd ad) {
    }

    public void onResizeFinished(AbstractAd ad) {
    }

    public boolean willBeginAction(AbstractAd ad, String url) {
        return true;
    }

    public boolean willClose(AbstractAd ad) {
        return true;
    }

    public boolean willExpand(AbstractAd ad, String url) {
        return true;
    }

    public boolean willResize(AbstractAd ad, Rect frame) {
        return true;
    }
}
