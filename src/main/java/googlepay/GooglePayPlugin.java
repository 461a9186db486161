/*
 * Bridges a Flutter method channel named google_pay to the Mastercard Gateway SDK and Google Pay.
 * Lifecycle callbacks install the channel and keep activity current; onMethodCall turns each
 * call's arguments into a JSONObject, wraps the reply in a ResultContext, and hands both to
 * GatewaySDK or d1_2, whose callback classes answer later. Synchronous failures are answered at
 * once through sendError. Activity results come back through onActivityResult to
 * GooglePayResultCallback, which answers pendingResult. toMap and toList turn JSON into nested
 * maps and lists for replies.
 */
package googlepay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sylatix.gateway.android.sdk.GatewayRegion;
import com.sylatix.gateway.android.sdk.GatewaySDK;
import com.sylatix.gateway.android.sdk.GooglePayHandler;
import com.brirara.android.d1_2;

import fe.e_2;

import ge.r_2;
import ge.u_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import id.d_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pd.n_2;
import pd.o_2;
import pd.p_2;
import pd.q_2;
import pd.s_2;

/**
 * Flutter plugin that serves the "google_pay" method channel using the Mastercard
 * Gateway SDK and Google Pay.
 */
public final class GooglePayPlugin implements nd.c_2, o_2, od.a_2, s_2 {
    /**
     * Set on attach and reattach and cleared to null on both kinds of detach; handlers read it at
     * call time.
     */
    public Activity activity;
    /**
     * Each GooglePayResultCallback method reads this and resets it to null, so a pending reply is
     * answered at most once.
     */
    public p_2 pendingResult;
    public final d1_2 sdkHelper = new d1_2();

    public q_2 channel;

    public GooglePayPlugin() {}

    @Override
    public final void onAttachedToEngine(nd.b_2 binding) {
        // Create a method channel
        channel = new q_2(
                binding.b,
                "google_pay");
        // Set android plugin as the handler
        channel.b(this);
    }

    @Override
    public final void onAttachedToActivity(od.b_2 binding) {
        d_2 activityBinding = (d_2)binding;
        this.activity = activityBinding.a;
        activityBinding.a(this);
    }

    @Override
    public final void onDetachedFromEngine(nd.b_2 binding) {
        this.channel.b(null);
    }

    @Override
    public final void onDetachedFromActivity() {
        this.activity = null;
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(od.b_2 binding) {
        // A configuration change recreates the activity, so the attach path runs again to take the
        // new one.
        this.onAttachedToActivity(binding);
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        this.activity = null;
    }

    // Handles calls arriving on the method channel.
    @Override
    public final void onMethodCall(n_2 call, p_2 res) {
        // Every branch builds a fresh ResultContext, so the asynchronous callback answers exactly
        // the call that started it; any exception before the hand-off, such as a JSONException
        // from getString on a missing key, is answered through sendError instead.
        if ("initializeGatewaySDK".equals(call.a)) {
            try {
                xc.g_2.G(call.b);
                Map<String, Object> arguments = u_2.O0((Map<String, Object>)call.b);
                JSONObject params = new JSONObject(arguments);
                Activity activity = this.activity;
                xc.g_2.G(activity);
                Application application = activity.getApplication();
                ResultContext context = new ResultContext(this, res);
                // GatewayRegion.valueOf needs the exact constant name; any other string throws
                // IllegalArgumentException, which the catch reports with code 0.
                GatewaySDK.initialize(application, params.getString("merchantId"), params.getString("merchantName"),
                        params.getString("merchantUrl"), GatewayRegion.valueOf(params.getString("gatewayRegion")),
                        new SdkInitCallback(context));
            } catch (Exception e) {
                sendError(res, e);
            }
        } else if ("authenticate".equals(call.a)) {
            try {
                xc.g_2.G(call.b);
                Map<String, Object> arguments = u_2.O0((Map<String, Object>)call.b);
                JSONObject params = new JSONObject(arguments);
                Activity activity = this.activity;
                xc.g_2.G(activity);
                ResultContext context = new ResultContext(this, res);
                d1_2.v(params, activity, context);
            } catch (Exception e) {
                sendError(res, e);
            }
        } else if ("updateSession".equals(call.a)) {
            try {
                xc.g_2.G(call.b);
                Map<String, Object> arguments = u_2.O0((Map<String, Object>)call.b);
                JSONObject params = new JSONObject(arguments);
                ResultContext context = new ResultContext(this, res);
                // This branch never reads activity, so it can run while no activity is attached.
                d1_2.J(params, context);
            } catch (Exception e) {
                sendError(res, e);
            }

        } else if ("canMakePayments".equals(call.a)) {
            try {
                xc.g_2.G(call.b);
                Map<String, Object> arguments = u_2.O0((Map<String, Object>)call.b);
                JSONObject params = new JSONObject(arguments);
                Activity activity = this.activity;
                xc.g_2.G(activity);
                ResultContext context = new ResultContext(this, res);
                d1_2.y(params, activity, context);
            } catch (Exception e) {
                sendError(res, e);
            }
        } else if ("makePaymentRequest".equals(call.a)) {
            try {
                xc.g_2.G(call.b);
                Map<String, Object> arguments = u_2.O0((Map<String, Object>)call.b);
                JSONObject params = new JSONObject(arguments);
                Activity activity = this.activity;
                xc.g_2.G(activity);
                ResultContext context = new ResultContext(this, res);
                d1_2.G(params, activity, context);
            } catch (Exception e) {
                sendError(res, e);
            }
        } else {
            // Unknown method names get notImplemented rather than an error reply.
            res.notImplemented();
        }
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.pendingResult == null) {
            // Returning false with nothing pending leaves the activity result unhandled, so other
            // listeners may take it.
            return false;
        }

        GooglePayResultCallback callback = new GooglePayResultCallback(new PluginHolder(this));
        // The callback reaches this plugin through PluginHolder; the return value is whatever
        // GooglePayHandler reports about handling the result.
        return GooglePayHandler.handleActivityResult(requestCode, resultCode, data, callback);
    }

    /**
     * Replies with code 0, the localized message, which may be null, and a details map whose
     * __error_domain__ is the exception class name; the callback classes build the same shape, so
     * every error reaches the channel alike.
     */
    public static void sendError(p_2 result, Exception e) {
        String message = e.getLocalizedMessage();

        String type = e.getClass().getName();
        Map userInfo = r_2.A;
        Map errorDetails = u_2.L0(new e_2("__error_domain__", type), new e_2("__error_user_info__", userInfo));

        result.error("0", message, errorDetails);
    }

    /**
     * Walks the array by index, converting nested arrays and objects recursively and adding other
     * values unchanged; for [1, {"a": [2]}] it returns [1, {a=[2]}].
     */
    public static ArrayList<Object> toList(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList<Object>();
        int i = 0;

        for(int count = array.length(); i < count; ++i) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray)value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject)value);
            }

            list.add(value);
        }

        return list;
    }

    /**
     * LinkedHashMap keeps entries in the order json.keys() yields them; any Throwable, including a
     * JSONException from toList, is rethrown unchanged through rethrow, so callers need no throws
     * clause.
     */
    public static LinkedHashMap<String, Object> toMap(JSONObject json) {
        try {
            LinkedHashMap map = new LinkedHashMap();
            Iterator keys = json.keys();

            while (keys.hasNext()) {
                String key = (String)keys.next();
                Object value = json.get(key);
                if (value instanceof JSONArray) {
                    value = toList((JSONArray)value);
                } else if (value instanceof JSONObject) {
                    value = toMap((JSONObject)value);
                }

                map.put(key, value);
            }

            return map;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object propagates as is;
        // the RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
