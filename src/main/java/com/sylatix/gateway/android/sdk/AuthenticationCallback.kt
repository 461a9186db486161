/*
 * Told the outcome of a payer authentication.
 */
package com.sylatix.gateway.android.sdk

interface AuthenticationCallback {
    fun onComplete(response: AuthenticationResponse)
}
