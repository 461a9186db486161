/*
 * Turns the local broadcast that ends a challenge into one call on the ChallengeStatusListener.
 * onReceive ignores the checkState action and parses the result extra with
 * TransactionResult.valueOf. It maps each result to completed, cancelled, protocolError,
 * runtimeError or timedout. It then clears the cached challenge images and unregisters itself, so
 * one instance handles at most one finishing broadcast.
 */
package com.brirara.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import threeds.ChallengeStatusListener;
import threeds.CompletionEvent;
import threeds.ProtocolErrorEvent;
import threeds.RuntimeErrorEvent;

/**
 * Handler for messages from challenge page.
 */
public final class ChallengeResultReceiver extends BroadcastReceiver {

    public final ChallengeStatusListener completionListener;

    public final AuthenticationTransaction session;


    public ChallengeResultReceiver(final AuthenticationTransaction session,
                                   final ChallengeStatusListener completionListener) {

        this.session = session;
        this.completionListener = completionListener;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Returns before the cleanup below, so the receiver stays registered after a checkState
        // broadcast.
        if ("checkState".equals(intent.getAction())) {
            return;
        }

        // The result extra must name a TransactionResult value;
        // ChallengeHandler.sendCancelledBroadcast writes it with toString.
        final TransactionResult result = TransactionResult.valueOf(intent.getStringExtra("result"));
        final AuthenticationTransaction session = this.session;

        final ChallengeStatusListener completionListener = this.completionListener;

        // AUTHENTICATED and NOT_AUTHENTICATED both end in completed, with the transaction id and
        // the status.
        if (result == TransactionResult.AUTHENTICATED) {
            final String transactionId = session.transactionId;
            completionListener.completed(new CompletionEvent(transactionId, TransactionStatus.AUTHENTICATED.getValue()));

        } else if (result == TransactionResult.NOT_AUTHENTICATED) {
            final String transactionId = session.transactionId;
            completionListener.completed(new CompletionEvent(transactionId, TransactionStatus.NOT_AUTHENTICATED.getValue()));

        } else if (result == TransactionResult.CANCELLED) {
            completionListener.cancelled();

        } else if (result == TransactionResult.PROTOCOL_ERROR) {

            final String errorCode = intent.getStringExtra("error_code");
            intent.getStringExtra("error_component");
            final String errorDescription = intent.getStringExtra("msg");
            final String errorDetail = intent.getStringExtra("detail");
            intent.getStringExtra("error_message_type");

            final AcsSignedContent challengeCompletionProtocolError;

            // Both version branches build the same holder: AcsSignedContent is reused, with
            // acsEphemPubKey carrying the error code, sdkEphemPubKey the description and acsUrl
            // the detail.
            if (MessageVersion.V2_1_0.equals(session.messageVersion)) {
                challengeCompletionProtocolError =
                        new AcsSignedContent();
                challengeCompletionProtocolError.acsEphemPubKey = errorCode;
                challengeCompletionProtocolError.sdkEphemPubKey = errorDescription;
                challengeCompletionProtocolError.acsUrl = errorDetail;

            } else {
                session.messageVersion.getValue();
                challengeCompletionProtocolError =
                        new AcsSignedContent();
                challengeCompletionProtocolError.acsEphemPubKey = errorCode;
                challengeCompletionProtocolError.sdkEphemPubKey = errorDescription;
                challengeCompletionProtocolError.acsUrl = errorDetail;
            }

            final ProtocolErrorEvent protocolErrorEvent = new ProtocolErrorEvent();
            protocolErrorEvent.errorMessage = challengeCompletionProtocolError;
            completionListener.protocolError(protocolErrorEvent);

        } else if (result == TransactionResult.RUNTIME_ERROR) {
            // Runtime errors carry only the code and message extras.
            final String errorCode = intent.getStringExtra("error_code");
            final String errorDescription = intent.getStringExtra("msg");

            final RuntimeErrorEvent runtimeErrorEvent = new RuntimeErrorEvent();
            runtimeErrorEvent.errorCode = errorCode;
            runtimeErrorEvent.errorMessage = errorDescription;
            completionListener.runtimeError(runtimeErrorEvent);

        } else if (result == TransactionResult.TIMEOUT) {
            // A result outside these cases causes no listener call but still reaches the cleanup
            // below.
            completionListener.timedout();
        }

        // Clear images from memory
        ChallengeController.clearTransactionImages();

        // Unregisters itself so later broadcasts no longer reach this listener.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
}
