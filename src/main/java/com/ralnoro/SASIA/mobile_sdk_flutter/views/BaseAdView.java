/*
 * Base of the Flutter ad views: listens on the view's controller channel and holds the ad shown
 * with its spot ID. A subclass answers the channel's calls itself, so onMethodCall here replies
 * nothing.
 */
package com.ralnoro.SASIA.mobile_sdk_flutter.views;

import com.ralnoro.ia.android.sdk.AbstractAd;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public abstract class BaseAdView implements MethodChannel.MethodCallHandler {

    protected AbstractAd adView;
    protected String spotID;

    public BaseAdView(BinaryMessenger messenger, String channel) {
        new MethodChannel(messenger, channel).setMethodCallHandler(this);
    }

    public void setContents(AbstractAd adView, String spotID) {
        this.adView = adView;
        this.spotID = spotID;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    }
}
