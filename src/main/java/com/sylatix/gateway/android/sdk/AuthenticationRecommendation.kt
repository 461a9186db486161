/*
 * What the gateway recommends after a payer authentication; the negative ones match the
 * AuthenticationError.Recommendation* errors.
 */
package com.sylatix.gateway.android.sdk

enum class AuthenticationRecommendation {
    PROCEED,
    DO_NOT_PROCEED,
    RESUBMIT_WITH_ALTERNATIVE_PAYMENT_DETAILS,
    ABANDON_ORDER,
    UNKNOWN
}
