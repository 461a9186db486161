/*
 * Routes challenge events to a shared ChallengeController and turns each one into a controller
 * call or a final 'challengesFinished' broadcast. The kind chosen at construction selects
 * runAction's branch. The submit methods wrap controller calls so that any exception becomes a
 * GENERIC_SDK_ERROR runtime-error broadcast plus an ErrorMessage posted to EventBus, and the
 * caller never sees it. Every error path also finishes the challenge activity if one exists.
 */
package com.brirara.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import messaging.EventBus;

public final class ChallengeEventHandler {
    public final ChallengeController controller;
    /**
     * Selects runAction's branch: 0 runs the timeout path and any other value runs the resend
     * path. ChallengeController builds one handler of each kind.
     */
    public final int kind;

    public ChallengeEventHandler(ChallengeController controller, int i) {
        this.kind = i;
        this.controller = controller;
    }

    public final void runAction() {
        int i = this.kind;
        ChallengeController challengeController = this.controller;
        switch (i) {
            // Ends the challenge with a RUNTIME_ERROR result, for which sendFinishedBroadcast adds
            // the timeout message and error code. The progress dialog is dismissed first so it is
            // gone before the activity finishes.
            case 0:
                Dialog dialog = challengeController.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                sendFinishedBroadcast(TransactionResult.RUNTIME_ERROR);
                Error error = Error.TRANSACTION_TIMED_OUT;
                EventBus.postError(ErrorMessage.create(challengeController.session, error, "Timeout occurred!"));
                return;
            default:
                // A failure while building or sending the resend request, including a null
                // challengeActivity, is reported as GENERIC_SDK_ERROR.
                try {
                    challengeController.onResendRequested();
                    return;
                } catch (Exception e) {
                    // The error is both broadcast and posted, with the exception's message as the
                    // posted detail.
                    Log.e("o", "Error during resend action: ", e);
                    Error error2 = Error.GENERIC_SDK_ERROR;
                    challengeController.sendRuntimeError(error2.getCode(), error2.getDescription());
                    String message = e.getMessage();
                    EventBus.postError(ErrorMessage.create(challengeController.session, error2, message));
                    return;
                }
        }
    }

    public final void sendFinishedBroadcast(TransactionResult transactionResult) {
        Intent intent = new Intent("challengesFinished");
        intent.putExtra("result", transactionResult.toString());
        // Only RUNTIME_ERROR gets the msg and error_code extras. Other results carry just the
        // result name.
        if (transactionResult == TransactionResult.RUNTIME_ERROR) {
            intent.putExtra("msg", "Timeout occurred!");
            intent.putExtra("error_code", Error.TRANSACTION_TIMED_OUT.getCode());
        }
        ChallengeController challengeController = this.controller;
        LocalBroadcastManager.getInstance(challengeController.activity).sendBroadcast(intent);
        // When the controller was built from an activity that is not a ChallengeActivity, there is
        // nothing to finish here.
        Activity activity = challengeController.challengeActivity;
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The whitelist flag is passed through unchanged, and a null flag leaves the request's
     * whitelisting field unset.
     */
    public final void submitNothing(Boolean bool) {
        ChallengeController challengeController = this.controller;
        try {
            challengeController.onNothingSubmitted(bool);
        } catch (Exception e) {
            Log.e("o", "Error when user submitted nothing: ", e);
            Error error = Error.GENERIC_SDK_ERROR;
            challengeController.sendRuntimeError(error.getCode(), error.getDescription());
            EventBus.postError(ErrorMessage.create(challengeController.session, error, e.getMessage()));
        }
    }

    public final void submitData(String str, Boolean bool) {
        ChallengeController challengeController = this.controller;
        try {
            challengeController.onDataSubmitted(str, bool);
        } catch (Exception e) {
            Log.e("o", "Error when user submitted data: ", e);
            Error error = Error.GENERIC_SDK_ERROR;
            challengeController.sendRuntimeError(error.getCode(), error.getDescription());
            EventBus.postError(ErrorMessage.create(challengeController.session, error, e.getMessage()));
        }
    }

    public final void timeout() {
        ChallengeController challengeController = this.controller;
        Dialog dialog = challengeController.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Unlike runAction's timeout branch, this reports a TIMEOUT result, so the broadcast has
        // no msg or error_code extras. The posted error uses the enum's own description.
        sendFinishedBroadcast(TransactionResult.TIMEOUT);
        Error error = Error.TRANSACTION_TIMED_OUT;
        String description = error.getDescription();
        EventBus.postError(ErrorMessage.create(challengeController.session, error, description));
    }
}
