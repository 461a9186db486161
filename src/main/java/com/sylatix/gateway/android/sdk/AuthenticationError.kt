/*
 * Groups the exception types that a 3-D Secure style authentication flow can report, one per
 * outcome such as cancel, timeout, missing setup or a negative recommendation. The nested data
 * classes extend Exception, not AuthenticationError, so the sealed class groups them only by name.
 */
package com.sylatix.gateway.android.sdk

/**
 * Authentication Errors
 */
sealed class AuthenticationError {
    /**
     * Being data classes, two errors of one type are equal when their error strings match.
     */
    data class InvalidChallengeCompletionURL(val error: String) : Exception(error)
    data class ChallengeCancelledByUser(val error: String) : Exception(error)
    data class ChallengeTimedOut(val error: String) : Exception(error)
    data class NotInitialized(val error: String) : Exception(error)
    data class MissingParameter(val error: String) : Exception(error)
    data class RecommendationAbandonOrder(val error: String) : Exception(error)
    data class RecommendationDoNotProceed(val error: String) : Exception(error)
    data class RecommendationResubmitWithAlternativePaymentDetails(val error: String) : Exception(error)
    data class RecommendationUnknown(val error: String) : Exception(error)
    data class Other(val error: String) : Exception(error)
}
