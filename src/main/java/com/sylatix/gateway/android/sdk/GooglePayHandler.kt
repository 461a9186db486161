/*
 * Starts a Google Pay payment-data load and later turns the activity result into a success, error
 * or cancellation callback. requestData issues the call on the given client and registers an
 * object that receives the task's completion under a fresh call id. It also adds a headless
 * fragment carrying that id and REQUEST_GOOGLE_PAY_LOAD_PAYMENT_DATA, so the outcome comes back
 * through the activity's onActivityResult. The caller forwards those arguments to
 * handleActivityResult, which acts only on that request code. The interface-based overload maps
 * GooglePayCallback onto the three lambdas.
 */
package com.sylatix.gateway.android.sdk

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.mlkit_vision_barcode.e0_2
import e8.d_2
import i.w_2
import l9.b_2
import l9.j_2
import l9.k_2
import l9.n_2
import l9.r_2
import l9.v_2
import n7.m_2
import org.json.JSONObject

object GooglePayHandler {

    /**
     * requestData puts this value into the fragment arguments, and handleActivityResult compares
     * against it, so the two stay in step. Any other request of the activity that uses 10001 would
     * be treated as a Google Pay result.
     */
    internal const val REQUEST_GOOGLE_PAY_LOAD_PAYMENT_DATA = 10001

    /**
     * Utility method that handles the response from Google Pay once authorization has taken place.
     *
     * Override Activity.onActivityResult and pass its arguments into this function.
     *
     * If the authorization succeeded, the payment data is passed to the callback as a JSONObject.
     * If the authorization was cancelled, the callback is notified of the cancellation.
     * If there was an error returned by Google, the callback receives the corresponding Status.
     *
     * @param requestCode The request code that was returned to onActivityResult. Only the request code
     * used by [requestData] is handled.
     * @param resultCode The result code that was returned to onActivityResult
     * @param data The intent that was returned to onActivityResult
     * @param callback A GooglePayCallback that will be notified upon success, error or cancellation of the authentication
     * @return true if handled
     */
    @JvmStatic
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: GooglePayCallback): Boolean {
        // Wraps the interface methods in lambdas and returns the inner overload's result, so the
        // caller still learns whether the request code was consumed.
        return handleActivityResult(
            requestCode = requestCode,
            resultCode = resultCode,
            data = data,
            success = { callback.onSuccess(it) },
            error = { callback.onError(it) },
            cancelled = { callback.onCancelled() }
        )
    }

    /**
     * Utility method that loads the payment data for the given request on the given PaymentsClient.
     *
     * Once authorization is complete, onActivityResult will be invoked on the given Activity with
     * [REQUEST_GOOGLE_PAY_LOAD_PAYMENT_DATA] and the authorization results can be captured.
     *
     * @param activity The active activity that receives the result
     * @param paymentsClient The PaymentsClient used to load the payment data
     * @param request The payment data request to load
     */
    @JvmStatic
    fun requestData(activity: Activity, paymentsClient: n_2, request: k_2) {
        // build the API call that loads the payment data
        val apiCall = e0_2.a()
        apiCall.c = w_2(23, request)
        apiCall.d_3 = arrayOf<d_2>(r_2.b)
        apiCall.a = true
        apiCall.b = 23707
        val task = paymentsClient.e(1, apiCall.b())

        // register a tracker for the task result, timing out after the helper's delay
        val tracker = v_2()
        // Each call draws a new id from the shared counter v_2.R and stores the new object in
        // v_2.N under that id. The same id goes into the fragment arguments and the fragment tag,
        // which ties the fragment to this particular task.
        val callId = v_2.R.incrementAndGet()
        tracker.A = callId
        v_2.N.put(callId, tracker)
        // The same instance is posted on v_2.I with delay b_2.a and then attached to the task
        // through task.a.
        v_2.I.postDelayed(tracker, b_2.a)
        task.a(tracker)

        // a headless fragment delivers the result to the activity's onActivityResult
        val transaction = activity.fragmentManager.beginTransaction()
        val bundle = Bundle()
        // The argument keys and the tag prefix are fixed strings. Appending the call id to the tag
        // gives each request its own fragment tag in the fragment manager.
        bundle.putInt("resolveCallId", tracker.A)
        bundle.putInt("requestCode", REQUEST_GOOGLE_PAY_LOAD_PAYMENT_DATA)
        bundle.putLong("initializationElapsedRealtime", b_2.b)
        val fragment: Fragment = l9.w_2(0)
        fragment.arguments = bundle
        // commit() schedules the transaction rather than running it immediately, so the fragment
        // is added on a later pass of the main thread.
        transaction.add(fragment, "com.google.android.gms.wallet.AutoResolveHelper" + tracker.A).commit()
    }

    /**
     * Utility method that handles the response from Google Pay once authorization has taken place.
     *
     * Override Activity.onActivityResult and pass its arguments into this function.
     *
     * If the authorization succeeded, the payment data is passed to success as a JSONObject.
     * If the authorization was cancelled, cancelled is invoked.
     * If there was an error returned by Google, error is invoked with the corresponding Status.
     *
     * @param requestCode The request code that was returned to onActivityResult. Only the request code
     * used by [requestData] is handled.
     * @param resultCode The result code that was returned to onActivityResult
     * @param data The intent that was returned to onActivityResult
     * @param success Callback that is invoked when the authentication has successfully been processed
     * @param error Callback that is invoked when the authentication encountered an error during processing
     * @param cancelled Callback that is invoked when the authentication was cancelled by the user
     * @return true if handled
     */
    fun handleActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?,
        success: (JSONObject) -> Unit,
        error: (Status) -> Unit,
        cancelled: () -> Unit
    ): Boolean {
       // Any other request code returns false at once without invoking a callback, which leaves
       // the activity free to handle its own results.
       if (requestCode == REQUEST_GOOGLE_PAY_LOAD_PAYMENT_DATA) {
           // Result codes other than RESULT_OK, RESULT_CANCELED and 1 match no branch, so no
           // callback runs, yet the method still returns true.
           when (resultCode) {
               Activity.RESULT_OK -> {
                   try {
                       // A null intent or a missing PaymentData makes a !! throw, and a malformed
                       // JSON string makes JSONObject throw. Every one of these lands in the catch
                       // and is reported as error(Status.U) instead of success.
                       val paymentData = m_2.m(data!!, "com.google.android.gms.wallet.PaymentData", j_2.CREATOR) as j_2?
                       success(JSONObject(paymentData!!.U))
                   } catch (e: Exception) {
                       error(Status.U)
                   }
               }
               Activity.RESULT_CANCELED -> cancelled()
               // error result; the intent carries the Status
               1 -> {
                   // The Status is read from the intent extra under the AutoResolveHelper status
                   // key and handed to error unchanged.
                   val status = data?.getParcelableExtra<Status>("com.google.android.gms.common.api.AutoResolveHelper.status")
                   error(status!!)
               }
           }

           // True here means only that the request code matched, not that the payment succeeded.
           return true
       }

       return false
   }
}
