/*
 * Receives the Google Pay outcome that GooglePayHandler decodes from an activity result and
 * answers the plugin's pendingResult. Each method takes the pending reply and sets the field to
 * null before answering, so one request is answered once and a later event finds nothing to
 * answer.
 */
package googlepay;

import com.google.android.gms.common.api.Status;
import com.sylatix.gateway.android.sdk.GooglePayCallback;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.Map;

import org.json.JSONObject;

import io.flutter.plugin.common.MethodChannel;

public final class GooglePayResultCallback implements GooglePayCallback {
    public final PluginHolder pluginHolder;

    public GooglePayResultCallback(PluginHolder pluginHolder) {
        this.pluginHolder = pluginHolder;
    }

    // Called when a payment request is cancelled by the user
    @Override
    public final void onCancelled() {
        GooglePayPlugin plugin = this.pluginHolder.plugin;
        MethodChannel.Result result = plugin.pendingResult;
        plugin.pendingResult = null;
        if (result != null) {
            String type = GooglePayPlugin.class.getName();
            Map userInfo = MapsKt.emptyMap();
            Map errorDetails = MapsKt.mapOf(new Pair("__error_domain__", type), new Pair("__error_user_info__", userInfo));
            // Cancellation uses the fixed code -999 with the plugin class name as domain, unlike
            // failures, which carry code 0 or a status code.
            result.error("-999", "Payment canceled", errorDetails);
        }
    }

    @Override
    public final void onError(Status status) {
        String type = status.getClass().getName();
        GooglePayPlugin plugin = this.pluginHolder.plugin;
        MethodChannel.Result result = plugin.pendingResult;
        plugin.pendingResult = null;
        if (result != null) {
            // The code is the status code as a string and the message the status message, with the Status class
            // name as domain.
            String code = "" + status.getStatusCode();
            Map userInfo = MapsKt.emptyMap();
            Map errorDetails = MapsKt.mapOf(new Pair("__error_domain__", type), new Pair("__error_user_info__", userInfo));
            result.error(code, status.getStatusMessage(), errorDetails);
        }
    }

    @Override
    public final void onSuccess(JSONObject paymentData) {
        GooglePayPlugin plugin = this.pluginHolder.plugin;
        MethodChannel.Result result = plugin.pendingResult;
        plugin.pendingResult = null;
        if (result != null) {
            // Payment data passes through toMap so nested JSON reaches the channel as maps and
            // lists.
            result.success(GooglePayPlugin.toMap(paymentData));
        }
    }
}
