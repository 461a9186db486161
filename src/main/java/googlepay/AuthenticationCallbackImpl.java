/*
 * Turns an AuthenticationResponse into a map reply; a response carrying an error still goes out
 * through success, with the error under the error key.
 */
package googlepay;

import android.util.Log;

import com.sylatix.gateway.android.sdk.AuthenticationCallback;
import com.sylatix.gateway.android.sdk.AuthenticationRecommendation;
import com.sylatix.gateway.android.sdk.AuthenticationResponse;
import com.brirara.android.SdkSession;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

//callback to receive authentication response from gateway when authentication is invoked
public final class AuthenticationCallbackImpl implements AuthenticationCallback {
    public final ResultContext context;

    public AuthenticationCallbackImpl(ResultContext context) {
        this.context = context;
    }

    @Override
    public final void onComplete(AuthenticationResponse authenticationResponse) {
        JSONObject content = new JSONObject();

        // A JSONException here is only logged, and the keys written before it are still sent.
        try {
            content.put("recommendation", authenticationResponse.getRecommendation() == null ? null : authenticationResponse.getRecommendation().toString());
            content.put("authenticationPerformed", authenticationResponse.getAuthenticationPerformed());
            content.put("challengePerformed", authenticationResponse.getChallengePerformed());
            if (authenticationResponse.getError() != null) {
                JSONObject errorBody = SdkSession.parseErrorBody(authenticationResponse.getError());
                // The error goes in as structured JSON when SdkSession.parseErrorBody produces it, otherwise as its
                // toString text.
                Object json = errorBody != null ? errorBody : authenticationResponse.getError().toString();
                content.put("error", json);
            }
        } catch (JSONException e) {
            Log.e("MyGooglePay", e.toString());
        }

        // Converting through toMap makes a nested error object reach the channel as a nested map.
        LinkedHashMap map = GooglePayPlugin.toMap(content);
        this.context.result.success(map);
    }
}
