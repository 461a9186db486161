/*
 * Told whether GatewaySDK.initialize succeeded.
 */
package com.sylatix.gateway.android.sdk

interface InitializationCallback {
    fun onSuccess()

    fun onError(throwable: Throwable)
}
