/*
 * Holds the outcome of an authentication as mutable fields, which error and proceed set on the
 * same instance they return.
 */
package com.sylatix.gateway.android.sdk

data class AuthenticationResponse(

    var recommendation: AuthenticationRecommendation? = null,
    var authenticationPerformed: Boolean = false,
    var challengePerformed: Boolean = false,
    var error: Exception? = null

) {

    /**
     * Sets the recommendation to DO_NOT_PROCEED whenever an exception is recorded.
     */
    internal fun error(e: Exception): AuthenticationResponse {
        recommendation = AuthenticationRecommendation.DO_NOT_PROCEED
        this.error = e

        return this
    }

    /**
     * Leaves any stored error as it is.
     */
    internal fun proceed(): AuthenticationResponse {
        recommendation = AuthenticationRecommendation.PROCEED

        return this
    }
}
