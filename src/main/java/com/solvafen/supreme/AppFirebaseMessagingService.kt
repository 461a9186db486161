/*
 * Receives push messages and token updates from Firebase and forwards them to the SAS collector. A
 * message is handled only when the stored push flag is on, the payload has a "MobileMessage" key
 * and the collector is initialized. While the collector handles the message, its activity listener
 * is cleared and then restored. The companion's swapActivityListener does this by reading and
 * writing the collector's private "activityListener" field through reflection.
 */
package com.solvafen.supreme

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ralnoro.mkt.mobile.sdk.ActivityLifecycleListener
import com.ralnoro.mkt.mobile.sdk.InternalSingleton
import com.ralnoro.mkt.mobile.sdk.SASCollector
import com.ralnoro.mkt.mobile.sdk.util.SLog

class AppFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Hands SAS mobile messages to the SAS collector when push notifications are enabled.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        SLog.i("AppFirebaseMsgService", "From: " + remoteMessage.from)
        SLog.i("AppFirebaseMsgService", "Data: " + remoteMessage.data)

        // A missing "isPushNotificationEnabled" key counts as enabled, so messages are handled
        // until the flag is stored as false.
        val configs = getSharedPreferences("configs", MODE_PRIVATE)
        val pushNotificationEnabled = configs.getBoolean("isPushNotificationEnabled", true)

        if(!pushNotificationEnabled) {
            // Do not take any action if notification is disabled
            return
        }

        val data = remoteMessage.data

        // Check that the payload contains a SAS mobile message
        if (data.containsKey("MobileMessage")) {

            // Check that the SDK was initialized and can handle the notification message.
            if (!SASCollector.getInstance().isInitialized) return

            // The activity listener is detached while the message is handled.
            val currentActivityListener: ActivityLifecycleListener? = swapActivityListener(null)

            // The swap calls before and after this one must stay paired, so the saved listener is
            // written back once handling returns.
            SASCollector.getInstance().handleMobileMessage(remoteMessage.data)

            // Set back the activity listener.
            swapActivityListener(currentActivityListener)
        }
    }

    /**
     * Each token Firebase issues is passed to the collector, so its registration follows token
     * rotation.
     */
    override fun onNewToken(token: String) {
        SLog.e("NEW_TOKEN", token)
        SASCollector.getInstance().registerForMobileMessages(token)
    }

    companion object {
        @JvmStatic
        fun swapActivityListener(newActivityListener: ActivityLifecycleListener?): ActivityLifecycleListener? {
            // Reflection reads the field declared on InternalSingleton from the object that
            // SASCollector.getInstance() returns. Any exception is printed and turned into a null
            // return.
            return try {
                val internalSingletonClazz = InternalSingleton::class.java
                val mActivityListenerField = internalSingletonClazz.getDeclaredField("activityListener")
                mActivityListenerField.isAccessible = true

                val instance = SASCollector.getInstance()
                val mActivityListener = mActivityListenerField[instance] as ActivityLifecycleListener?
                mActivityListenerField[SASCollector.getInstance()] = newActivityListener
                // The listener that was in the field before the write is returned, so the caller
                // can pass it back later to restore it.
                mActivityListener
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
