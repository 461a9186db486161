/*
 * Connects a Flutter platform view to a SAS interstitial ad. The constructor registers on the
 * interstitial controller channel and passes a fresh ad, with the spot from the creation
 * parameters, to setContents. getView shows that ad. Nothing is loaded until Dart invokes showAd,
 * which loads the same ad with spotID.
 */
package com.ralnoro.SASIA.mobile_sdk_flutter.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.ralnoro.SASIA.mobile_sdk_flutter.Constants;
import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorInterstitialAd;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class InterstitialAdView extends BaseAdView implements PlatformView {

    SASCollectorInterstitialAd ad;
    Context context;

    public InterstitialAdView(BinaryMessenger messenger, Context context, int id, Map<String, Object> creationParams) {
        super(messenger, Constants.Interstitial_Controller_Channel);
        this.context = context;

        ad = new SASCollectorInterstitialAd(this.context);

        String spot = (String) creationParams.get(Constants.Spot_ID);
        setContents(ad,spot);

    }

    @Override
    public View getView() {
        return ad;
    }

    @Override
    public void dispose() {

    }

    /**
     * The base class handles the call first. This switch then answers showAd with success once
     * loading has started, and answers any other method with notImplemented.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {

        super.onMethodCall(call, result);
        switch (call.method) {
            case "showAd":
                showAd();
                result.success(null);
                break;

            default:
                result.notImplemented();
        }
    }

    public void showAd() {
        setContents(ad,spotID);
        ad.load(spotID,null );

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
