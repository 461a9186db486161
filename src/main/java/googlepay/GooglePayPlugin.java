/*
 * Bridges a Flutter method channel named google_pay to the Mastercard Gateway SDK and Google Pay.
 * Lifecycle callbacks install the channel and keep activity current; onMethodCall turns each
 * call's arguments into a JSONObject, wraps the reply in a ResultContext, and hands both to
 * GatewaySDK or SdkSession, whose callback classes answer later. Synchronous failures are answered at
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
import com.brirara.android.SdkSession;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Flutter plugin that serves the "google_pay" method channel using the Mastercard
 * Gateway SDK and Google Pay.
 */
public final class GooglePayPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, PluginRegistry.ActivityResultListener {
    /**
     * Set on attach and reattach and cleared to null on both kinds of detach; handlers read it at
     * call time.
     */
    public Activity activity;
    /**
     * Each GooglePayResultCallback method reads this and resets it to null, so a pending reply is
     * answered at most once.
     */
    public MethodChannel.Result pendingResult;
    public final SdkSession sdkHelper = new SdkSession();

    public MethodChannel channel;

    public GooglePayPlugin() {}

    @Override
    public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // Create a method channel
        channel = new MethodChannel(
                binding.getBinaryMessenger(),
                "google_pay");
        // Set android plugin as the handler
        channel.setMethodCallHandler(this);
    }

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
        binding.addActivityResultListener(this);
    }

    @Override
    public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        this.channel.setMethodCallHandler(null);
    }

    @Override
    public final void onDetachedFromActivity() {
        this.activity = null;
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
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
    public final void onMethodCall(MethodCall call, MethodChannel.Result res) {
        // Every branch builds a fresh ResultContext, so the asynchronous callback answers exactly
        // the call that started it; any exception before the hand-off, such as a JSONException
        // from getString on a missing key, is answered through sendError instead.
        if ("initializeGatewaySDK".equals(call.method)) {
            try {
                Intrinsics.checkNotNull(call.arguments);
                Map<String, Object> arguments = MapsKt.toMap((Map<String, Object>)call.arguments);
                JSONObject params = new JSONObject(arguments);
                Activity activity = this.activity;
                Intrinsics.checkNotNull(activity);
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
        } else if ("authenticate".equals(call.method)) {
            try {
                Intrinsics.checkNotNull(call.arguments);
                Map<String, Object> arguments = MapsKt.toMap((Map<String, Object>)call.arguments);
                JSONObject params = new JSONObject(arguments);
                Activity activity = this.activity;
                Intrinsics.checkNotNull(activity);
                ResultContext context = new ResultContext(this, res);
                SdkSession.authenticateGateway(params, activity, context);
            } catch (Exception e) {
                sendError(res, e);
            }
        } else if ("updateSession".equals(call.method)) {
            try {
                Intrinsics.checkNotNull(call.arguments);
                Map<String, Object> arguments = MapsKt.toMap((Map<String, Object>)call.arguments);
                JSONObject params = new JSONObject(arguments);
                ResultContext context = new ResultContext(this, res);
                // This branch never reads activity, so it can run while no activity is attached.
                SdkSession.updateGatewaySession(params, context);
            } catch (Exception e) {
                sendError(res, e);
            }

        } else if ("canMakePayments".equals(call.method)) {
            try {
                Intrinsics.checkNotNull(call.arguments);
                Map<String, Object> arguments = MapsKt.toMap((Map<String, Object>)call.arguments);
                JSONObject params = new JSONObject(arguments);
                Activity activity = this.activity;
                Intrinsics.checkNotNull(activity);
                ResultContext context = new ResultContext(this, res);
                SdkSession.checkReadyToPay(params, activity, context);
            } catch (Exception e) {
                sendError(res, e);
            }
        } else if ("makePaymentRequest".equals(call.method)) {
            try {
                Intrinsics.checkNotNull(call.arguments);
                Map<String, Object> arguments = MapsKt.toMap((Map<String, Object>)call.arguments);
                JSONObject params = new JSONObject(arguments);
                Activity activity = this.activity;
                Intrinsics.checkNotNull(activity);
                ResultContext context = new ResultContext(this, res);
                SdkSession.requestGooglePayPayment(params, activity, context);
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
    public static void sendError(MethodChannel.Result result, Exception e) {
        String message = e.getLocalizedMessage();

        String type = e.getClass().getName();
        Map userInfo = MapsKt.emptyMap();
        Map errorDetails = MapsKt.mapOf(new Pair("__error_domain__", type), new Pair("__error_user_info__", userInfo));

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
            Iterator<String> keys = json.keys();

            while (keys.hasNext()) {
                String key = keys.next();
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
