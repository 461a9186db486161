/*
 * Answers a pending channel call for a gateway operation: success replies null and discards the
 * returned GatewayMap, while onError sends an error shaped like sendError's.
 */
package googlepay;

import com.sylatix.gateway.android.sdk.GatewayCallback;
import com.sylatix.gateway.android.sdk.GatewayMap;
import com.brirara.android.SdkSession;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.Map;

import org.json.JSONObject;

public final class GatewayResultCallback implements GatewayCallback {
    public final ResultContext context;

    public GatewayResultCallback(ResultContext context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(GatewayMap map) {
        this.context.result.success(null);
    }

    @Override
    public final void onError(Throwable throwable) {
        // User info comes from SdkSession.parseErrorBody when it yields JSON, else MapsKt.emptyMap(); a null throwable leaves
        // domain and message null.
        JSONObject errorInfo = SdkSession.parseErrorBody(throwable);
        String type = throwable != null ? throwable.getClass().getName() : null;
        String message = throwable != null ? throwable.getLocalizedMessage() : null;
        Map userInfo = errorInfo != null ? GooglePayPlugin.toMap(errorInfo) : MapsKt.emptyMap();
        Map errorDetails = MapsKt.mapOf(new Pair("__error_domain__", type), new Pair("__error_user_info__", userInfo));
        this.context.result.error("0", message, errorDetails);
    }
}
