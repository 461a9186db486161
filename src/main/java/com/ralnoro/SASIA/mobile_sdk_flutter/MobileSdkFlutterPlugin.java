/*
 * The Flutter plugin of the ad SDK: registers the inline and the interstitial ad view factories
 * under their view types with the engine's platform view registry.
 */
package com.ralnoro.SASIA.mobile_sdk_flutter;

import com.ralnoro.SASIA.mobile_sdk_flutter.views.InlineAdViewFactory;
import com.ralnoro.SASIA.mobile_sdk_flutter.views.InterstitialAdViewFactory;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class MobileSdkFlutterPlugin implements FlutterPlugin {

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        binding.getPlatformViewRegistry().registerViewFactory(Constants.Inline_Ad_View,
                new InlineAdViewFactory(binding.getBinaryMessenger()));
        binding.getPlatformViewRegistry().registerViewFactory(Constants.Interstitial_Ad_View,
                new InterstitialAdViewFactory(binding.getBinaryMessenger()));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
