/*
 * Posts an error message to the ACS on a background thread and only logs the outcome. The session
 * object is turned into a string by JsonHelper.gson and sent with a JSON content type, and nothing
 * is handed back to the caller.
 */
package com.brirara.android;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class ErrorSender extends AsyncTask<Void, Void, Void> {

	public final ErrorMessage session;

	public ErrorSender(ErrorMessage session) {
		this.session = session;
	}

	@Override
	public final Void doInBackground(Void... params) {
		// Every exception in the send is caught and logged, including a null body reaching new
		// String, so doInBackground always returns null.
		try {
			String serializedErro = JsonHelper.gson.toJson(session);
			Log.d("c9.y", "Sending Erro to ACS");

			http.HttpClient acsRequestExecutor = new http.HttpClient();
			String erroUrl = session.sdkTransactionId;
			Map<String, String> headers = new HashMap();
			String contentType = "application/JSON; charset=UTF-8";
			headers.put("Content-Type", contentType);

			// The response content type and body are only logged, and an empty header or body gets
			// its own log message.
			model.HttpResult response = acsRequestExecutor.post(serializedErro, erroUrl, headers, false);
			String responseBody = new String((byte[]) response.body, java.nio.charset.StandardCharsets.UTF_8);
			String responseContentTypeHeader = (String) response.contentType;

			String messageForContentTypeHeader;

			if (TextUtils.isEmpty(responseContentTypeHeader)) {
				messageForContentTypeHeader = "Received empty 'Content-Type' header from ACS";
			} else {
				messageForContentTypeHeader = "Received 'Content-Type' header from ACS: " + responseContentTypeHeader;
			}

			Log.d("c9.y", messageForContentTypeHeader);
			String messageForContent;

			if (TextUtils.isEmpty(responseBody)) {
				messageForContent = "Received empty response from ACS";
			} else {
				messageForContent = "Received response from ACS: " + responseBody;
			}
			Log.d("c9.y", messageForContent);
		} catch (Exception ex) {
			Log.e("c9.y", "Error during sending Erro: ", ex);
		}
		return null;
	}
}
