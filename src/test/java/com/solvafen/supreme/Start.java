/*
 * The app's start under Robolectric: Android creates FlutterApplication from the manifest, then
 * the launcher activity MainActivity, whose engine registers the plugins. Prints what runs.
 * Run it with the README's start command.
 */
package com.solvafen.supreme;

import android.app.NotificationManager;
import android.content.Context;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Fully qualified class names that are loaded by reflection, so a plugin that is absent from
     * the build is reported instead of breaking compilation; AppStartTest asserts the same list.
     */
    static final String[] PLUGINS = {
            "googlepay.GooglePayPlugin",
            "stickers.StickerPackPlugin",
            "com.ralnoro.SASIA.mobile_sdk_flutter.MobileSdkFlutterPlugin",
    };

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Nothing in this test is asserted, so a run reports what started rather than passing or
        // failing on it.
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Collector initialized: " + SASCollector.getInstance().isInitialized());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null when no INBOX channel exists, and this line then
        // throws a NullPointerException.
        System.out.println("Notification channel INBOX: " + nm.getNotificationChannel("INBOX").getName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Launcher activity: " + activity.getClass().getName());
        System.out.println("Collector's current activity: " + InternalSingleton.get().getCurrentActivity());
        PluginRegistry plugins = activity.getFlutterEngine().getPlugins();
        for (String name : PLUGINS) {
            Class<? extends FlutterPlugin> type = pluginClass(name);
            // A null class, meaning a name not on the classpath, is reported the same way as a
            // class that is present but unregistered.
            System.out.println("Plugin " + name + ": " + (type != null && plugins.has(type) ? "registered" : "not in the build"));
        }
        // Whichever callback the channel answers with prints the result; the collector is shut
        // down once invokeMethod returns.
        activity.getFlutterEngine().getDartExecutor().invokeMethod("whatsapp_stickers_plus", "getPlatformVersion", null,
                new MethodChannel.Result() {
                    public void success(Object result) {
                        System.out.println("whatsapp_stickers_plus getPlatformVersion: " + result);
                    }

                    public void error(String code, String message, Object details) {
                        System.out.println("whatsapp_stickers_plus getPlatformVersion failed: " + code + " " + message);
                    }

                    public void notImplemented() {
                        System.out.println("whatsapp_stickers_plus getPlatformVersion: not implemented");
                    }
                });
        SASCollector.getInstance().shutdown();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends FlutterPlugin> pluginClass(String name) {
        try {
            return (Class<? extends FlutterPlugin>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
