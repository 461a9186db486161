/*
 * Stand-in for the Google Pay payment sheet, a Play services screen; it answers unpaid. A request
 * it can't serve gives result code 1 with a developer-error Status; any other request answers
 * RESULT_CANCELED, as when the user leaves the sheet. Only when a test sets {@link #paid} does it
 * answer with the payment data of a test card, tokenized for the request's gateway.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSheetActivity extends Activity {
    static final String EXTRA_REQUEST = "request";
    static final String EXTRA_ENVIRONMENT = "environment";
    static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";
    /** Set by tests alone: the sheet pays with its test card. */
    public static boolean paid;

    static List<JSONObject> allowedMethods(JSONObject request) throws JSONException {
        if (request.getInt("apiVersion") != 2) {
            throw new JSONException("Unsupported apiVersion " + request.get("apiVersion"));
        }
        JSONArray methods = request.getJSONArray("allowedPaymentMethods");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < methods.length(); i++) {
            list.add(methods.getJSONObject(i));
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            JSONObject request = new JSONObject(getIntent().getStringExtra(EXTRA_REQUEST));
            JSONObject card = null;
            // The last CARD method with a tokenizationSpecification wins, and only its first
            // allowed network is used; the real sheet lets the user pick a card.
            for (JSONObject method : allowedMethods(request)) {
                if ("CARD".equals(method.getString("type")) && method.has("tokenizationSpecification")) {
                    card = method;
                }
            }
            if (card == null) {
                throw new JSONException("No CARD payment method with a tokenizationSpecification");
            }
            String network = card.getJSONObject("parameters").getJSONArray("allowedCardNetworks").getString(0);
            JSONObject tokenization = card.getJSONObject("tokenizationSpecification");
            JSONObject transaction = request.getJSONObject("transactionInfo");
            // Environment 3 is WalletConstants.ENVIRONMENT_TEST, so a missing environment extra
            // counts as test.
            JSONObject token = new JSONObject()
                    .put("gateway", tokenization.getJSONObject("parameters").getString("gateway"))
                    .put("gatewayMerchantId", tokenization.getJSONObject("parameters").getString("gatewayMerchantId"))
                    .put("amount", transaction.getString("totalPrice"))
                    .put("currencyCode", transaction.getString("currencyCode"))
                    .put("test", getIntent().getIntExtra(EXTRA_ENVIRONMENT, 3) == 3);
            JSONObject data = new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
                    .put("paymentMethodData", new JSONObject()
                            .put("type", "CARD")
                            .put("description", network + " 1111")
                            .put("info", new JSONObject().put("cardNetwork", network).put("cardDetails", "1111"))
                            .put("tokenizationData", new JSONObject()
                                    .put("type", tokenization.getString("type"))
                                    .put("token", token.toString())));
            if (request.optBoolean("emailRequired")) {
                data.put("email", "cardholder@example.com");
            }
            if (!paid) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putExtra(PaymentData.EXTRA, new PaymentData(data.toString())));
            }
        } catch (JSONException e) {
            setResult(1, new Intent().putExtra(EXTRA_STATUS, new Status(10, e.getMessage())));
        }
        finish();
    }
}
