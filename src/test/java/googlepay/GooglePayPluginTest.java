/*
 * Drives the google_pay method channel on MainActivity's Flutter engine against a local gateway
 * server, covering gateway SDK setup, session updates, 3-D Secure authentication, Google Pay
 * availability and the payment sheet flow. Every call goes through call, which sends the method on
 * the engine's DartExecutor and returns a Reply that records the answer. Reply.await idles the
 * main looper until an answer arrives. The gateway URL is exposed through the gateway.url system
 * property before the activity is built, and error answers are checked by their code and by the
 * __error_domain__ entry of their details map.
 */
package googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.PaymentSheetActivity;
import com.solvafen.supreme.MainActivity;
import com.sylatix.gateway.android.sdk.AuthenticationError;
import com.sylatix.gateway.android.sdk.AuthenticationRecommendation;
import com.sylatix.gateway.android.sdk.AuthenticationResponse;
import com.sylatix.gateway.android.sdk.GatewaySDK;
import com.sylatix.gateway.android.sdk.GooglePayHandler;
import com.sylatix.gateway.android.sdk.Session;
import com.sylatix.gateway.android.sdk.databinding.DialogProgressBinding;

import gatewayserver.GatewayServer;

import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class GooglePayPluginTest {
    /**
     * Keeps only the latest answer but counts every one, so tests can check that a call was
     * answered exactly once; error casts details to a Map, so a details value of any other type
     * would throw.
     */
    static final class Reply implements MethodChannel.Result {
        Object value;
        String code;
        String message;
        Map<?, ?> details;
        int count;

        @Override public void success(Object result) { value = result; count++; }
        @Override public void error(String c, String m, Object d) { code = c; message = m; details = (Map<?, ?>) d; count++; }
        @Override public void notImplemented() { code = "notImplemented"; count++; }

        /**
         * Idles the main looper and sleeps 10 ms per round, for at most 1000 rounds or about 10
         * seconds, until any answer is counted; if none comes it returns with count still 0.
         */
        Reply await() throws InterruptedException {
            for (int i = 0; i < 1000 && count == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    private MainActivity activity;
    private GatewayServer gateway;

    @Before
    public void start() throws Exception {
        gateway = new GatewayServer();
        // Set before the activity is built, so the gateway URL is in place when its engine and
        // plugins are created.
        System.setProperty("gateway.url", gateway.url());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        System.clearProperty("gateway.url");
        gateway.close();
        // Also shuts down the collector singleton, which building MainActivity involves.
        com.ralnoro.mkt.mobile.sdk.SASCollector.getInstance().shutdown();
    }

    private Reply call(String method, Object arguments) {
        Reply reply = new Reply();
        activity.getFlutterEngine().getDartExecutor().invokeMethod("google_pay", method, arguments, reply);
        return reply;
    }

    private static Map<String, Object> map(Object... pairs) {
        // Builds an insertion-ordered map from alternating keys and values, e.g. map("a", 1, "b",
        // 2) gives {a=1, b=2}. An odd argument count throws ArrayIndexOutOfBoundsException at the
        // last key, and a non-String key throws ClassCastException.
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private Reply initialize(String region) throws Exception {
        // Uses merchant M1, the same merchant that createSession and paymentArgs use, and waits
        // for the answer.
        return call("initializeGatewaySDK", map("merchantId", "M1", "merchantName", "Shop",
                "merchantUrl", "https://shop.example", "gatewayRegion", region)).await();
    }

    /** The 3-D Secure SDK's licence check refuses without a key: the merchant is stored, the SDK is not ready. */
    @Test
    public void initializeGatewaySdkStoresTheMerchantBehindTheLicenceCheck() throws Exception {
        Reply reply = initialize("EUROPE");
        assertEquals(1, reply.count);
        // The licence check fails the call with code 0 and domain androidx.fragment.app.f0_2, yet
        // the merchant URL is still stored and the SDK stays uninitialised.
        assertEquals("0", reply.code);
        assertEquals(androidx.fragment.app.f0_2.class.getName(), reply.details.get("__error_domain__"));
        assertEquals("https://shop.example", GatewaySDK.merchantUrl);
        assertFalse(GatewaySDK.INSTANCE.getInitialized());
        // A repeat call fails the same way rather than reporting already initialized, and the
        // unknown region MARS fails with IllegalArgumentException.
        reply = initialize("EUROPE");
        assertEquals(androidx.fragment.app.f0_2.class.getName(), reply.details.get("__error_domain__"));
        assertFalse(reply.message.contains("already initialized"));
        reply = initialize("MARS");
        assertEquals("0", reply.code);
        assertEquals(IllegalArgumentException.class.getName(), reply.details.get("__error_domain__"));
    }

    private String createSession() throws Exception {
        // Creates a session directly on the gateway with OkHttp, outside the plugin, and returns
        // the session id from the JSON reply; try-with-resources closes the response.
        Request request = new Request.Builder().url(gateway.url() + "api/rest/version/72/merchant/M1/session")
                .post(RequestBody.create("{}", MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("session").getString("id");
        }
    }

    private Map<String, Object> sessionArgs(String id) {
        // Session arguments around the given id, with a fixed amount, currency, API version 72 and
        // order O1.
        return map("id", id, "amount", "10.00", "currency", "EUR", "apiVersion", "72", "orderId", "O1");
    }

    @Test
    public void updateSessionSendsThePayloadToTheGateway() throws Exception {
        initialize("EUROPE");
        String id = createSession();
        Map<String, Object> payload = map("order", map("amount", "10.00", "currency", "EUR"),
                "sourceOfFunds", map("provided", map("card", map("number", "5123450000000008"))));
        // With a real session the payload reaches the gateway, which stores its order, and the
        // request carries the SDK's user agent.
        Reply reply = call("updateSession", map("session", sessionArgs(id), "payload", payload)).await();
        assertNull(reply.code);
        assertEquals(1, reply.count);
        assertEquals("Gateway-Android-SDK/2.0.10", gateway.lastUserAgent);
        assertEquals("EUR", ((Map<?, ?>) gateway.session("M1", id).get("order")).get("currency"));

        // An unknown session id makes the gateway answer with an HTTP error, which returns as code
        // 0 with the gateway's error body under __error_user_info__.
        reply = call("updateSession", map("session", sessionArgs("SESSION0"), "payload", payload)).await();
        assertEquals("0", reply.code);
        assertEquals(HttpException.class.getName(), reply.details.get("__error_domain__"));
        Map<?, ?> userInfo = (Map<?, ?>) reply.details.get("__error_user_info__");
        assertEquals("INVALID_REQUEST", ((Map<?, ?>) userInfo.get("error")).get("cause"));

        // Without a payload the call fails straight away with a JSONException, so no await is
        // needed before reading details.
        reply = call("updateSession", map("session", sessionArgs(id)));
        assertEquals(org.json.JSONException.class.getName(), reply.details.get("__error_domain__"));
    }

    @Test
    public void authenticateAnswersTheResponseBehindTheLicenceCheck() throws Exception {
        initialize("EUROPE");
        // Because initialisation failed, authenticate still answers success, but with a map saying
        // DO_NOT_PROCEED and an error that names NotInitialized.
        Reply reply = call("authenticate", map("session", sessionArgs(createSession()), "txnId", "T1", "params", map())).await();
        Map<?, ?> answer = (Map<?, ?>) reply.value;
        assertEquals("DO_NOT_PROCEED", answer.get("recommendation"));
        assertEquals(false, answer.get("authenticationPerformed"));
        assertTrue(((String) answer.get("error")).contains("NotInitialized"));

        reply = new Reply();
        // The callback is given a PROCEED response, with both flags true and no error, directly,
        // to check how a full response is mapped: no error key appears in the answer.
        new AuthenticationCallbackImpl(new ResultContext(new GooglePayPlugin(), reply)).onComplete(
                new AuthenticationResponse(AuthenticationRecommendation.PROCEED, true, true, null));
        answer = (Map<?, ?>) reply.value;
        assertEquals("PROCEED", answer.get("recommendation"));
        assertEquals(true, answer.get("challengePerformed"));
        assertFalse(answer.containsKey("error"));
    }

    @Test
    public void canMakePaymentsAsksGooglePay() throws Exception {
        Map<String, Object> args = map("isTestEnvironment", true,
                "authMethods", Arrays.asList("PAN_ONLY", "CRYPTOGRAM_3DS"), "cardNetworks", Arrays.asList("VISA"));
        // The test environment with VISA answers true, and requiring an existing payment method
        // turns the answer false; production with no card networks fails with an ApiException.
        assertEquals(true, call("canMakePayments", args).await().value);
        args.put("existingPaymentMethodRequired", true);
        assertEquals(false, call("canMakePayments", args).await().value);
        Reply reply = call("canMakePayments", map("isTestEnvironment", false, "cardNetworks", Arrays.asList())).await();
        assertEquals("0", reply.code);
        assertEquals(ApiException.class.getName(), reply.details.get("__error_domain__"));
    }

    private Map<String, Object> paymentArgs(Object... networks) {
        return map("isTestEnvironment", true, "totalPrice", "12.50", "totalPriceStatus", "FINAL",
                "currencyCode", "EUR", "gateway", "sylatix", "gatewayMerchantId", "M1",
                "authMethods", Arrays.asList("PAN_ONLY"), "cardNetworks", Arrays.asList(networks), "emailRequired", true);
    }

    /** Opens the payment sheet for the call and hands its answer back to the app. */
    private Intent paymentSheet(Reply reply) {
        // Idling the looper lets the plugin start the sheet; the started activity must use request
        // code 10001, and no answer may have been sent yet.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(10001, started.requestCode);
        assertEquals(0, reply.count);
        return started.intent;
    }

    /** Runs the payment sheet on its request and hands its answer back to the app. */
    private ShadowActivity answer(Intent sheet) {
        // Builds the sheet activity from that intent, lets it set its result, and delivers the
        // result code and data to MainActivity as the answer to that request.
        ShadowActivity sheetShadow = shadowOf(Robolectric.buildActivity(PaymentSheetActivity.class, sheet).setup().get());
        shadowOf(activity).receiveResult(sheet, sheetShadow.getResultCode(), sheetShadow.getResultIntent());
        return sheetShadow;
    }

    @Test
    public void makePaymentRequestAnswersWithTheSheetsResultOnce() throws Exception {
        Reply reply = call("makePaymentRequest", paymentArgs("VISA"));
        answer(paymentSheet(reply));
        // With paid off, the sheet's result ends in error -999, reported under the plugin's own
        // class as the domain.
        assertEquals("-999", reply.code);
        assertEquals(GooglePayPlugin.class.getName(), reply.details.get("__error_domain__"));

        reply = call("makePaymentRequest", paymentArgs("MASTERCARD", "VISA"));
        Intent sheet = paymentSheet(reply);
        // paid is static, so it is reset in finally to keep it from carrying over into later
        // payments or tests.
        PaymentSheetActivity.paid = true;
        ShadowActivity sheetShadow;
        try {
            sheetShadow = answer(sheet);
        } finally {
            PaymentSheetActivity.paid = false;
        }
        Map<?, ?> data = (Map<?, ?>) reply.value;
        Map<?, ?> method = (Map<?, ?>) data.get("paymentMethodData");
        // With MASTERCARD listed first the paid result names MASTERCARD; its token carries the
        // merchant and amount from paymentArgs, and email is present since emailRequired was set.
        assertEquals("MASTERCARD", ((Map<?, ?>) method.get("info")).get("cardNetwork"));
        JSONObject token = new JSONObject((String) ((Map<?, ?>) method.get("tokenizationData")).get("token"));
        assertEquals("M1", token.getString("gatewayMerchantId"));
        assertEquals("12.50", token.getString("amount"));
        assertTrue(data.containsKey("email"));
        // Delivering the same result a second time does not answer again, so count stays at 1.
        shadowOf(activity).receiveResult(sheet, Activity.RESULT_OK, sheetShadow.getResultIntent());
        assertEquals(1, reply.count);

        reply = call("makePaymentRequest", paymentArgs());
        // With no card networks the sheet finishes with result code 1, which the plugin answers as
        // error 10 with a Status domain.
        assertEquals(1, answer(paymentSheet(reply)).getResultCode());
        assertEquals("10", reply.code);
        assertEquals(Status.class.getName(), reply.details.get("__error_domain__"));

        reply = call("makePaymentRequest", paymentArgs("VISA"));
        // RESULT_OK with an empty intent yields error 8, and the unknown method pay is answered as
        // not implemented.
        shadowOf(activity).receiveResult(paymentSheet(reply), Activity.RESULT_OK, new Intent());
        assertEquals("8", reply.code);
        assertEquals("notImplemented", call("pay", null).code);
    }

    @Test
    public void gatewaySdkPublicCalls() {
        // A request code other than the sheet's 10001 is not handled; the remaining checks cover a
        // Session parcel round trip, an error's message and the progress dialog layout.
        assertFalse(GooglePayHandler.handleActivityResult(200, Activity.RESULT_OK, null,
                new GooglePayResultCallback(new PluginHolder(new GooglePayPlugin()))));
        Session session = new Session("S", "1.00", "EUR", "72", "O");
        Parcel parcel = Parcel.obtain();
        session.writeToParcel(parcel, 0);
        // The position is reset to the start so the parcel is read back from its first byte.
        parcel.setDataPosition(0);
        assertEquals(session, Session.CREATOR.createFromParcel(parcel));
        assertEquals("no answer", new AuthenticationError.RecommendationUnknown("no answer").getMessage());
        android.view.ViewGroup root = DialogProgressBinding.inflate(android.view.LayoutInflater.from(activity)).getRoot();
        assertTrue(root.getChildAt(0) instanceof android.widget.ProgressBar);
    }
}
