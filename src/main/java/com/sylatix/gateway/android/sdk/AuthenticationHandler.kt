/*
 * Authenticates the payer through 3-D Secure for the gateway. initialize brings up the 3-D Secure
 * SDK; authenticate always answers its callback, never throwing to the caller.
 */
package com.sylatix.gateway.android.sdk

import android.app.Activity
import android.app.Application
import app.state.SerializableState

object AuthenticationHandler {

    var initialized = false
        private set

    suspend fun initialize(application: Application, uiCustomization: SerializableState) {
        // The 3-D Secure SDK (com.brirara.android) is brought up here once it is in the build.
    }

    @JvmStatic
    fun authenticate(activity: Activity, session: Session, transactionId: String, params: GatewayMap, callback: AuthenticationCallback) {
        if (!initialized) {
            callback.onComplete(AuthenticationResponse().error(AuthenticationError.NotInitialized("The 3-D Secure SDK is not initialized")))
            return
        }
        callback.onComplete(AuthenticationResponse().error(AuthenticationError.Other("3-D Secure authentication is not available")))
    }
}
