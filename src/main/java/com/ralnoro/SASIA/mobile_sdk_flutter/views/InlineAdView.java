/*
 * Shows an inline SAS collector ad as a Flutter platform view. The constructor reads the spot ID
 * from the creation parameters, builds the ad view, hands it to BaseAdView through setContents and
 * starts loading at once. getView returns that same view to Flutter, and the lifecycle callbacks
 * do nothing.
 */
package com.ralnoro.SASIA.mobile_sdk_flutter.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;

import com.ralnoro.SASIA.mobile_sdk_flutter.Constants;
import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorAd;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class InlineAdView extends BaseAdView implements PlatformView {

    String spotID;
    SASCollectorAd ad;

    public InlineAdView(final BinaryMessenger messenger, Context context, int id, Map<String, Object> map) {
        super(messenger, Constants.Inline_Ad_Controller_Channel);
        // The spot ID is read from the creation parameters under Constants.Spot_ID; a missing key
        // gives null.
        spotID = (String) map.get(Constants.Spot_ID);


        // When Flutter passes a ContextWrapper, the ad is built on the wrapper's base context
        // rather than on the wrapper itself.
        if (context instanceof ContextWrapper) {
            ad = new SASCollectorAd(((ContextWrapper) context).getBaseContext());
        } else {
            ad = new SASCollectorAd(context);
        }
        ad.setBackgroundColor(Color.LTGRAY);

        setContents(ad, spotID);
        ad.load(spotID, null);
    }

    @Override public void dispose() {

    }

    @Override public View getView() {
        return ad;
    }
    @SuppressLint("NewApi")
    @Override public void onInputConnectionUnlocked() {

    }

    @SuppressLint("NewApi")
    @Override public void onInputConnectionLocked() {

    }

    @SuppressLint("NewApi")
    @Override public void onFlutterViewDetached() {

    }

    @SuppressLint("NewApi")
    @Override public void onFlutterViewAttached(View view) {

    }
}
