/*
 * An inline ad that reports its spot events to the collector like the interstitial, but is laid
 * out inside the page and shows no close control.
 */
package com.ralnoro.mkt.mobile.sdk.ads;

import android.content.Context;

public class SASCollectorAd extends SASCollectorInterstitialAd {

    public SASCollectorAd(Context context) {
        super(context);
        useCustomClose(true);
    }
}
