/*
 * Authenticates the payer through 3-D Secure for the gateway. initialize brings up the 3-D Secure
 * SDK, whose licence check decides whether it starts. authenticate always answers its callback,
 * never throwing to the caller: the gateway's initiate-authentication call gives the directory
 * server and protocol version, the SDK's transaction gives the authentication parameters for the
 * authenticate-payer call, and when the issuer asks for a challenge the SDK's challenge screens
 * run and the gateway is told of their end. The gateway's recommendation is the answer.
 */
package com.sylatix.gateway.android.sdk

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.state.SerializableState
import com.brirara.android.AuthenticationTransaction
import com.brirara.android.UsdkThreeDS2ServiceImpl
import com.sylatix.gateway.android.sdk.databinding.DialogProgressBinding
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import threeds.ChallengeParameters
import threeds.ChallengeStatusListener
import threeds.CompletionEvent
import threeds.ConfigParameters
import threeds.ProtocolErrorEvent
import threeds.RuntimeErrorEvent

object AuthenticationHandler {

    /**
     * Replaced by a new instance when initialize fails; authenticate creates its transactions from
     * whichever instance is current.
     */
    private var threeDS2Service = UsdkThreeDS2ServiceImpl()

    /**
     * Set only after the SDK's broadcast reports success; until then authenticate answers with
     * NotInitialized.
     */
    var initialized = false
        private set

    /**
     * The SDK refuses to start without its licence key among the parameters; that refusal, or a
     * failure that the SDK's "initialized" broadcast reports, is thrown on to GatewaySDK.initialize's
     * caller and the handler stays uninitialized. A failed service can't be initialized again, so
     * the next attempt gets a fresh one.
     */
    suspend fun initialize(application: Application, uiCustomization: SerializableState) {
        val broadcasts = LocalBroadcastManager.getInstance(application)
        var receiver: BroadcastReceiver? = null
        try {
            // The receiver is registered before the SDK's initialize is called, so its broadcast
            // can't go unheard; the wait resumes with the broadcast's success extra, false when
            // the extra is absent.
            val success = suspendCancellableCoroutine<Boolean> { continuation ->
                receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // isActive keeps a second broadcast from resuming the continuation again,
                        // which would throw.
                        if (continuation.isActive) continuation.resume(intent.getBooleanExtra("success", false))
                    }
                }
                broadcasts.registerReceiver(receiver!!, IntentFilter("com.brirara.android.threeds.THREEDS2_SERVICE_INITIALIZED"))
                threeDS2Service.initialize(application, ConfigParameters(), uiCustomization)
            }
            // A false result becomes this exception, so it too passes through the catch that swaps
            // in a fresh service.
            if (!success) throw IllegalStateException("The 3-D Secure SDK failed to initialize")
            initialized = true
        } catch (e: Exception) {
            threeDS2Service = UsdkThreeDS2ServiceImpl()
            throw e
        } finally {
            // In finally, so the receiver is dropped whether the wait succeeded, failed or was
            // cancelled.
            receiver?.let { broadcasts.unregisterReceiver(it) }
        }
    }

    @JvmStatic
    fun authenticate(activity: Activity, session: Session, transactionId: String, params: GatewayMap, callback: AuthenticationCallback) {
        // Checked before any dialog or network call, so this case is answered at once on the
        // calling thread.
        if (!initialized) {
            callback.onComplete(AuthenticationResponse().error(AuthenticationError.NotInitialized("The 3-D Secure SDK is not initialized")))
            return
        }
        val response = AuthenticationResponse()
        // The gateway's progress dialog stays over the activity until the answer is ready.
        val progress = Dialog(activity).apply {
            setContentView(DialogProgressBinding.inflate(activity.layoutInflater).root)
            // Back presses can't close it while the gateway calls and any challenge run; the two
            // callbacks below dismiss it.
            setCancelable(false)
            show()
        }
        // On success the response already carries what recommend set; on failure a Throwable that
        // isn't an Exception is wrapped so response.error receives an Exception.
        CoroutineWrapper.main({ progress.dismiss(); callback.onComplete(response) }, {
            progress.dismiss()
            callback.onComplete(response.error(it as? Exception ?: Exception(it)))
        }) {
            authenticate(activity, session, transactionId, params, response)
        }
    }

    private suspend fun authenticate(activity: Activity, session: Session, transactionId: String, params: GatewayMap, response: AuthenticationResponse) {
        // path yields empty maps for missing levels, so a reply without authentication.3ds2 ends
        // in the MissingParameter error below rather than a cast failure.
        val initiated = GatewayAPI.authenticate(session, transactionId, request("INITIATE_AUTHENTICATION", session, params))
        val versions = initiated.path("authentication", "3ds2")
        val directoryServerId = versions["directoryServerId"] as? String
            ?: throw AuthenticationError.MissingParameter("authentication.3ds2.directoryServerId")
        // protocolVersion is passed as null when the gateway omits it or sends a non-string.
        val transaction = threeDS2Service.createTransaction(directoryServerId, versions["protocolVersion"] as? String)
        val sdkParams = transaction.createAuthenticationParams()

        val payer = request("AUTHENTICATE_PAYER", session, params)
        // Put after the params are copied, so the SDK's data here, and the merchant below, replace
        // any authentication or merchant entry the caller supplied.
        payer["authentication"] = mapOf("sdk" to mapOf(
            "appId" to sdkParams.sdkAppID,
            "encryptedData" to sdkParams.deviceData,
            "ephemeralPublicKey" to sdkParams.sdkEphemeralPublicKey,
            "referenceNumber" to sdkParams.sdkReferenceNumber,
            "transactionId" to sdkParams.sdkTransactionID))
        payer["merchant"] = mapOf("name" to GatewaySDK.merchantName, "url" to GatewaySDK.merchantUrl)
        val authenticated = GatewayAPI.authenticate(session, transactionId, payer)
        // Marked as soon as AUTHENTICATE_PAYER returns, so a later failure still reports that
        // authentication was performed.
        response.authenticationPerformed = true

        val acs = authenticated.path("authentication", "3ds2")
        // Only status C leads to a challenge; any other value, or none, takes the recommendation
        // straight from this reply.
        if (acs["transactionStatus"] != "C") {
            recommend(authenticated, response)
            return
        }
        val challenge = ChallengeParameters().apply {
            threeDSServerTransactionId = acs["threeDSServerTransactionId"] as? String
            acsTransactionId = acs["acsTransactionId"] as? String
            acsRefNumber = acs["acsRefNumber"] as? String
            acsSignedContent = acs["acsSignedContent"] as? String
        }
        // Suspends until the challenge ends; cancellation, time-out and errors throw here, so
        // challengePerformed stays false and the error callback answers.
        val completion = suspendDoChallenge(activity, transaction, challenge)
        response.challengePerformed = true
        // Read only after the challenge, so a missing URL fails once the payer has already
        // finished it.
        val url = authenticated.path("authentication")["challengeCompletionUrl"] as? String
            ?: throw AuthenticationError.InvalidChallengeCompletionURL("The gateway gave no challenge completion URL")
        // The challenge's transaction status is posted to that URL for the configured region, and
        // the JSON text returned is parsed to find the recommendation.
        val completed = ServiceProvider.INSTANCE.buildChallengeCompleteApi(GatewaySDK.region).challengeComplete(url, completion.transactionStatus)
        recommend(GatewayMap(completed), response)
    }

    private suspend fun suspendDoChallenge(activity: Activity, transaction: AuthenticationTransaction, challenge: ChallengeParameters): CompletionEvent =
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                transaction.startChallenge(activity, challenge, object : ChallengeStatusListener {
                    // Only completion resumes with a value; each of the other four outcomes
                    // resumes with an AuthenticationError, which authenticate lets propagate.
                    override fun completed(completionEvent: CompletionEvent) = continuation.resume(completionEvent)

                    override fun cancelled() =
                        continuation.resumeWithException(AuthenticationError.ChallengeCancelledByUser("The challenge was cancelled"))

                    override fun timedout() = continuation.resumeWithException(AuthenticationError.ChallengeTimedOut("The challenge timed out"))

                    override fun protocolError(protocolErrorEvent: ProtocolErrorEvent) =
                        continuation.resumeWithException(AuthenticationError.Other("Challenge protocol error: ${protocolErrorEvent.errorMessage}"))

                    override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent) =
                        continuation.resumeWithException(AuthenticationError.Other("Challenge runtime error ${runtimeErrorEvent.errorCode}: ${runtimeErrorEvent.errorMessage}"))
                }, 5, null, null, null)
            }
        }

    /**
     * A fresh map per call: params first, then apiOperation, session and order overwrite
     * same-named keys, so an order in params gives way to the session's amount and currency.
     */
    private fun request(operation: String, session: Session, params: GatewayMap) = GatewayMap().apply {
        putAll(params)
        put("apiOperation", operation)
        put("session", mapOf("id" to session.id))
        put("order", mapOf("amount" to session.amount, "currency" to session.currency))
    }

    private fun recommend(answer: Map<*, *>, response: AuthenticationResponse) {
        // With path, a reply lacking response or gatewayRecommendation gives null here, which
        // lands in the else branch as UNKNOWN.
        val recommendation = answer.path("response")["gatewayRecommendation"]
        // The RESUBMIT_WITH_ALTERNATIVE_PAYMENT_DETAILS, ABANDON_ORDER and unknown branches also
        // set recommendation on what error returns; the PROCEED and DO_NOT_PROCEED branches leave
        // it to proceed and error.
        when (recommendation) {
            "PROCEED" -> response.proceed()
            "DO_NOT_PROCEED" -> response.error(AuthenticationError.RecommendationDoNotProceed("The gateway recommends not to proceed"))
            "RESUBMIT_WITH_ALTERNATIVE_PAYMENT_DETAILS" -> response.error(AuthenticationError.RecommendationResubmitWithAlternativePaymentDetails(
                "The gateway recommends resubmitting with other payment details")).recommendation = AuthenticationRecommendation.RESUBMIT_WITH_ALTERNATIVE_PAYMENT_DETAILS
            "ABANDON_ORDER" -> response.error(AuthenticationError.RecommendationAbandonOrder("The gateway recommends abandoning the order"))
                .recommendation = AuthenticationRecommendation.ABANDON_ORDER
            else -> response.error(AuthenticationError.RecommendationUnknown("Unknown gateway recommendation: $recommendation"))
                .recommendation = AuthenticationRecommendation.UNKNOWN
        }
    }

    /**
     * Folds over the keys, turning a missing key or non-map value into an empty map, so path("a",
     * "b") on a map whose a is 1 gives an empty map, never null.
     */
    private fun Map<*, *>.path(vararg keys: String): Map<*, *> = keys.fold(this) { map, key -> map[key] as? Map<*, *> ?: emptyMap<String, Any>() }
}
