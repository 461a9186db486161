/*
 * Told the gateway's answer to a call, or why the call failed.
 */
package com.sylatix.gateway.android.sdk

interface GatewayCallback {
    fun onSuccess(response: GatewayMap)

    fun onError(throwable: Throwable)
}
