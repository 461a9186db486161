/*
 * Builds an InlineAdView for each platform view Flutter creates and passes along the messenger
 * given at construction. Creation arguments are decoded with StandardMessageCodec and cast to a
 * string-keyed map that supplies the spot ID.
 */
package com.ralnoro.SASIA.mobile_sdk_flutter.views;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class InlineAdViewFactory extends PlatformViewFactory {

    private final BinaryMessenger messenger;

    public InlineAdViewFactory(BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        final Map<String, Object> creationParams = (Map<String, Object>) args;
        return new InlineAdView(messenger,context,id,creationParams);
    }
}
