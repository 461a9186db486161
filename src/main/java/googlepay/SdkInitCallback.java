/*
 * Answers the initializeGatewaySDK call once GatewaySDK.initialize reports back: null on success,
 * or an error shaped like sendError's.
 */
package googlepay;

import com.sylatix.gateway.android.sdk.InitializationCallback;
import com.brirara.android.d1_2;

import fe.e_2;

import ge.r_2;
import ge.u_2;

import java.util.Map;

import org.json.JSONObject;

public final class SdkInitCallback implements InitializationCallback {
    public final ResultContext context;

    public SdkInitCallback(ResultContext context) {
        this.context = context;
    }

    @Override
    public final void onError(Throwable throwable) {
        JSONObject errorInfo = d1_2.t(throwable);
        // A null throwable yields a null domain and message instead of failing.
        String type = throwable != null ? throwable.getClass().getName() : null;
        String message = throwable != null ? throwable.getLocalizedMessage() : null;
        this.context.plugin.getClass();
        // When d1_2.t yields no JSON, user info falls back to r_2.A, as sendError does.
        Map userInfo = errorInfo != null ? GooglePayPlugin.toMap(errorInfo) : r_2.A;
        Map errorDetails = u_2.L0(new e_2("__error_domain__", type), new e_2("__error_user_info__", userInfo));
        this.context.result.error("0", message, errorDetails);
    }

    @Override
    public final void onSuccess() {
        this.context.result.success(null);
    }
}
