/*
 * Sends one encrypted challenge request to the ACS on a background thread and hands the outcome
 * over on the UI thread. doInBackground encrypts the request, posts it to the request's
 * transactionReference URL, and keeps the body and Content-Type or records the exception.
 * onPostExecute then sends a success, a socket timeout or any other failure each to a different
 * handler.
 */
package com.brirara.android;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import http.HttpClient;
import model.HttpResult;

public final class CReqSendTask extends AsyncTask {
    public String contentType;
    /**
     * Written on the background thread and read in onPostExecute. Null means the post returned and
     * both response fields were assigned.
     */
    public Exception error;
    public final ResponseCallback listener;
    public final ChallengeRequest session;
    public String responseBody;

    public CReqSendTask(ChallengeRequest challengeRequest, ChallengeHandler challengeHandler) {
        this.session = challengeRequest;
        this.listener = challengeHandler;
    }

    public final Object doInBackground(Object[] params) {
        Void[] voids = (Void[]) params;
        try {
            ChallengeRequest challengeRequest = this.session;
            String encrypt = challengeRequest.encrypt();
            Log.d("c9.y", "Sending CReq to ACS");
            HttpClient httpClient = new HttpClient();
            String url = challengeRequest.transactionReference;
            HashMap headers = new HashMap();
            headers.put("Content-Type", "application/jose; charset=UTF-8");
            // Posts the encrypted request text with a JOSE content type to transactionReference.
            HttpResult result = httpClient.post(encrypt, url, headers, false);
            this.responseBody = new String((byte[]) result.body, UsdkThreeDS2ServiceImpl.utf8Charset);
            this.contentType = (String) result.contentType;
            Log.d("c9.y",
                  (TextUtils.isEmpty(this.contentType) ? "Received empty 'Content-Type' header from ACS"
                                                       : "Received 'Content-Type' header from ACS: " + this.contentType));
            Log.d("c9.y",
                  (TextUtils.isEmpty(this.responseBody) ? "Received empty response from ACS"
                                                        : "Received response from ACS: " + this.responseBody));
        } catch (Exception e) {
            // Every failure, from encryption to decoding the body, is caught and stored for
            // onPostExecute to route. The method always returns null.
            Log.e("c9.y", "Error during sending CReq: ", e);
            this.error = e;
        }
        return null;
    }

    public final void onPostExecute(Object obj) {
        Void result = (Void) obj;
        Exception exc = this.error;
        ResponseCallback responseCallback = this.listener;
        // A socket timeout goes to the controller's errorHandler, whose runAction dismisses the
        // progress dialog and ends with a RUNTIME_ERROR broadcast and a TRANSACTION_TIMED_OUT
        // error. Any other exception goes to handleFailure.
        if (exc == null) {
            ((ChallengeHandler) responseCallback).handleResponse(this.responseBody, this.contentType);
        } else if (exc instanceof SocketTimeoutException) {
            ((ChallengeController) ((BaseChallengeHandler) responseCallback).owner).errorHandler.runAction();
        } else {
            ((ChallengeHandler) responseCallback).handleFailure(exc);
        }
        super.onPostExecute(result);
    }
}
