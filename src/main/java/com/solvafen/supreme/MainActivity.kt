/*
 * The launcher activity. Its engine registers every plugin of the app, the way Flutter's generated
 * plugin registrant does.
 */
package com.solvafen.supreme

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.getPlugins().add(googlepay.GooglePayPlugin())
        flutterEngine.getPlugins().add(com.ralnoro.SASIA.mobile_sdk_flutter.MobileSdkFlutterPlugin())
        flutterEngine.getPlugins().add(stickers.StickerPackPlugin())
    }
}
