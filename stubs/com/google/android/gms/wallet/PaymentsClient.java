/*
 * Stand-in for Play services' PaymentsClient. This device's Google Pay holds no stored card, so
 * it is ready to pay when the request is well formed and allows cards, and not when a stored
 * payment method is required. Loading payment data always asks for the Google Pay sheet
 * (PaymentSheetActivity).
 */
package com.google.android.gms.wallet;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentsClient {
    private final Context context;
    private final Wallet.WalletOptions options;

    PaymentsClient(Context context, Wallet.WalletOptions options) {
        this.context = context;
        this.options = options;
    }

    public Task isReadyToPay(IsReadyToPayRequest request) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            JSONObject json = new JSONObject(request.toJson());
            boolean card = false;
            for (JSONObject method : PaymentSheetActivity.allowedMethods(json)) {
                JSONObject parameters = method.getJSONObject("parameters");
                card |= "CARD".equals(method.getString("type"))
                        && parameters.getJSONArray("allowedAuthMethods").length() > 0
                        && parameters.getJSONArray("allowedCardNetworks").length() > 0;
            }
            source.setResult(card && !json.optBoolean("existingPaymentMethodRequired"));
        } catch (JSONException e) {
            source.setException(new ApiException(new Status(10, e.getMessage())));
        }
        return source.getTask();
    }

    public Task loadPaymentData(PaymentDataRequest request) {
        TaskCompletionSource source = new TaskCompletionSource();
        Intent sheet = new Intent(context, PaymentSheetActivity.class)
                .putExtra(PaymentSheetActivity.EXTRA_REQUEST, request.toJson())
                .putExtra(PaymentSheetActivity.EXTRA_ENVIRONMENT, options.environment);
        source.setException(new ResolvableApiException(new Status(6, "Resolution required"), sheet));
        return source.getTask();
    }
}
