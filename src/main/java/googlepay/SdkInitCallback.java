/*
 * Answers the initializeGatewaySDK call once GatewaySDK.initialize reports back: null on success,
 * or an error shaped like sendError's.
 */
package googlepay;

import com.sylatix.gateway.android.sdk.InitializationCallback;
import com.brirara.android.SdkSession;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.Map;

import org.json.JSONObject;

public final class SdkInitCallback implements InitializationCallback {
    public final ResultContext context;

    public SdkInitCallback(ResultContext context) {
        this.context = context;
    }

    @Override
    public final void onError(Throwable throwable) {
        JSONObject errorInfo = SdkSession.parseErrorBody(throwable);
        // A null throwable yields a null domain and message instead of failing.
        String type = throwable != null ? throwable.getClass().getName() : null;
        String message = throwable != null ? throwable.getLocalizedMessage() : null;
        // When SdkSession.parseErrorBody yields no JSON, user info falls back to MapsKt.emptyMap(), as sendError does.
        Map userInfo = errorInfo != null ? GooglePayPlugin.toMap(errorInfo) : MapsKt.emptyMap();
        Map errorDetails = MapsKt.mapOf(new Pair("__error_domain__", type), new Pair("__error_user_info__", userInfo));
        this.context.result.error("0", message, errorDetails);
    }

    @Override
    public final void onSuccess() {
        this.context.result.success(null);
    }
}
