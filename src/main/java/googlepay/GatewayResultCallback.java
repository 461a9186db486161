/*
 * Answers a pending channel call for a gateway operation: success replies null and discards the
 * returned GatewayMap, while onError sends an error shaped like sendError's.
 */
package googlepay;

import com.sylatix.gateway.android.sdk.GatewayCallback;
import com.sylatix.gateway.android.sdk.GatewayMap;
import com.brirara.android.d1_2;

import fe.e_2;

import ge.r_2;
import ge.u_2;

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
        // User info comes from d1_2.t when it yields JSON, else r_2.A; a null throwable leaves
        // domain and message null.
        JSONObject errorInfo = d1_2.t(throwable);
        String type = throwable != null ? throwable.getClass().getName() : null;
        String message = throwable != null ? throwable.getLocalizedMessage() : null;
        this.context.plugin.getClass();
        Map userInfo = errorInfo != null ? GooglePayPlugin.toMap(errorInfo) : r_2.A;
        Map errorDetails = u_2.L0(new e_2("__error_domain__", type), new e_2("__error_user_info__", userInfo));
        this.context.result.error("0", message, errorDetails);
    }
}
