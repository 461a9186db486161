/*
 * Sets up the app at process start. The SAS collector is initialized first, and only then are its
 * notification channel, icon and configuration-change forwarding used. On Android 8.0 and later an
 * "INBOX" channel with high importance is created and its ID given to the collector. The Adobe
 * mobile SDK is then configured and its extensions registered. Finally, lifecycle callbacks keep
 * the collector pointed at the activity that was last created or resumed.
 */
package com.solvafen.supreme

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.WrapperType
import com.solvafen.SUPREME.R
import com.ralnoro.mkt.mobile.sdk.SASCollector
import com.ralnoro.mkt.mobile.sdk.util.SLog
import app.lock.StartupCallback

class FlutterApplication : Application() {

    companion object {
        private const val TAG = "FlutterApplication"
        const val ZERO = 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards every configuration change to the collector once the framework has handled it.
        SASCollector.getInstance().onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()

        SLog.setLevel(Log.ERROR)

        // Initialize the SAS collector.
        SASCollector.getInstance().initialize(this)

        // Notification channel "INBOX" for push messages on Android 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The channel's visible name comes from a string resource, so it follows the device
            // locale.
            val channelName = resources.getString(R.string.lbl_Inbox)
            val channel = NotificationChannel("INBOX", channelName, NotificationManager.IMPORTANCE_HIGH).apply {
                enableLights(true)
                enableVibration(true)
                setShowBadge(true)
            }

            notificationManager.createNotificationChannel(channel)

            // This ID must match the one the channel was created with, or the collector would name
            // a channel that does not exist.
            SASCollector.getInstance().setPushNotificationChannelId("INBOX")
        }

        // Set the logo icon for push messages
        SASCollector.getInstance().setMobileMessagingIcon(R.drawable.ic_launcher_splash)

        // Configure the Adobe mobile SDK
        MobileCore.setApplication(this)
        // Logging is set to verbose for every build, because no build-type check surrounds this
        // call.
        MobileCore.setLogLevel(LoggingMode.VERBOSE)
        MobileCore.setWrapperType(WrapperType.FLUTTER)

        // The calls run in order. If one throws InvalidInitException, the ones after it in this
        // block are skipped, the message is logged and onCreate carries on.
        try {
            Identity.registerExtension()
            Lifecycle.registerExtension()
            Signal.registerExtension()
            Analytics
                .registerExtension()
            MobileCore.start(StartupCallback(26))
        } catch (e: InvalidInitException) {
            Log.e(TAG, String.format("Error while registering extensions %s", e.localizedMessage))
        }

        // Keep the SAS collector informed of the current activity.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // The activity is set on creation and again on resume. After the user comes back from
            // another activity, the collector therefore holds the one now in front.
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?
            ) {
                SASCollector.getInstance()
                    .setCurrentActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                SASCollector.getInstance()
                    .setCurrentActivity(activity)
            }

            // Pause, stop and destroy events leave the last set activity in place.
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }
        })
    }
}
