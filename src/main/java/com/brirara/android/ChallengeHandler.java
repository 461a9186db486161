/*
 * Drives the SDK side of a challenge round once the ACS answer arrives or the request fails. In
 * mode 0, handleResponse decodes the message into the controller's currentRequest and, unless
 * images must be fetched first, calls processResult. processResult checks the response and either
 * starts or updates ChallengeActivity, or reports a protocol or runtime error and posts an
 * ErrorMessage on EventBus. Any other mode handles a cancellation: the response is saved if
 * possible and a CANCELLED broadcast is sent. All methods read and change the shared
 * ChallengeController's progressDialog, challengeActivity and session.
 */
package com.brirara.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solvafen.SUPREME.R;

import java.io.IOException;
import java.util.Set;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import checks.StringUtils;
import messaging.EventBus;

/**
 * Handles challenge responses and failures.
 */
public final class ChallengeHandler extends BaseChallengeHandler {

    /**
     * 0 selects normal response and failure handling; any other value selects the cancellation
     * paths in handleResponse and handleFailure.
     */
    public final int mode;

    public final ChallengeController presenter;

    public ChallengeHandler(final ChallengeController presenter, final int mode) {
        super(presenter);

        this.mode = mode;
        this.presenter = presenter;
    }

    /**
     * Validates the decoded response and continues the challenge.
     *
     * @param message response message
     */
    public final void processResult(final String message) {
        final ChallengeController presenter = this.presenter;

        try {
            ErrorMessage errorMessage;
            try {
                // lets the compiler accept the catch clauses below
                if (false) {
                    throw (DecryptionException) null;
                }
                if (false) {
                    throw (SdkException) null;
                }
                if (false) {
                    throw (MessageParseException) null;
                }

                // currentRequest must already hold the decoded response, as set by handleResponse;
                // messageType is read before launch and used for all reporting below.
                final AcsResponse currentRequest = presenter.currentRequest;
                final MessageType messageType = currentRequest.type;

                final ValidationResult validationResponse =
                        currentRequest.launch(presenter.activity, presenter.session);

                // Without a ChallengeActivity the progress dialog is closed; otherwise the
                // activity schedules its delayed action and the minimum display time is awaited.
                final ChallengeActivity challengeActivity = presenter.challengeActivity;
                if (challengeActivity == null) {
                    presenter.progressDialog.dismiss();
                } else {
                    challengeActivity.scheduleDelayedAction();
                    ChallengeController.awaitMinimumDisplayTime(presenter);
                }

                // When validationResponse.valid is set, only a C_RES type is accepted; any other type
                // goes to StringUtils.rejectResponse, and throw null then raises a
                // NullPointerException, which the last catch reports as GENERIC_SDK_ERROR.
                if (validationResponse.valid) {
                    if (messageType != MessageType.C_RES) {
                        StringUtils.rejectResponse(presenter.currentRequest);
                        throw null;
                    }

                    presenter.session.acsTransactionId = message;

                    // With no ChallengeActivity yet, one is launched; on API 29 and later, if the
                    // app is not in the foreground, waitForForeground is also called.
                    if (presenter.challengeActivity == null) {
                        startChallengeActivity();

                        if (Build.VERSION.SDK_INT >= 29 &&
                                !JsonHelper.isInForeground(presenter.activity.getApplicationContext())) {
                            waitForForeground();
                        }
                        return;
                    }

                    presenter.onChallengeResponse((ChallengeResponse) presenter.currentRequest);
                    return;
                }

                // Otherwise validationResponse.error is cast to the Error to report and the Set in
                // validationResponse.fieldNames is joined into the detail text; the protocol error goes to
                // the controller, and an ErrorMessage tagged with the message type goes on
                // EventBus only when shouldReport allows it.
                final Error error = (Error) validationResponse.error;
                final String errorDetail = ChallengeController.joinValues(presenter, (Set) validationResponse.fieldNames);
                this.presenter.sendProtocolError(error.getCode(), ErrorComponent.THREE_DS_SDK, error.getDescription(), errorDetail,
                        presenter.currentRequest.type);

                if (shouldReport(presenter.currentRequest, messageType)) {
                    final ErrorMessage report = ErrorMessage.create(presenter.session, error, errorDetail);
                    if (messageType != null) {
                        report.errorMessageType = messageType.getValue();
                    }
                    EventBus.post(report);
                }
                return;

            } catch (final DecryptionException | SdkException se) {
                // Decryption and SDK failures become protocol errors with the exception message as
                // detail; the message type is left null when nothing was decoded.
                final Error error = Error.DATA_DECRYPTION_FAILURE;
                final AcsResponse currentRequest = presenter.currentRequest;
                this.presenter.sendProtocolError(error.getCode(), ErrorComponent.THREE_DS_SDK, error.getDescription(), se.getMessage(),
                        (currentRequest != null ? currentRequest.type : null));

                errorMessage = ErrorMessage.create(presenter.session, error, se.getMessage());

            } catch (final MessageParseException jes) {
                // Parse failures become runtime errors, and the ErrorMessage detail is the
                // localized msg_invalid_formatted string rather than the exception text.
                final Error error = Error.MESSAGE_NOT_RECOGNISED;
                presenter.sendRuntimeError(error.getCode(), error.getDescription());

                errorMessage = ErrorMessage.create(presenter.session, error, presenter.activity.getString(R.string.msg_invalid_formatted));

            } catch (final Exception e) {
                final Error error = Error.GENERIC_SDK_ERROR;
                presenter.sendRuntimeError(error.getCode(), error.getDescription());

                errorMessage = ErrorMessage.create(presenter.session, error, e.getMessage());
            }

            // Only the catch paths reach this line; the success and validation-error paths return
            // inside the try.
            EventBus.post(errorMessage);

        } finally {
            // Runs on every path, including the returns above, so the progress UI is always
            // released.
            dismissProgress();
        }
    }

    /**
     * Callback for responses from web view.
     *
     * @param message response message
     */
    public final void handleResponse(final String message, final String encoding) {
        final ChallengeController presenter = this.presenter;

        switch (this.mode) {
            case 0: {
                try {
                    // lets the compiler accept the catch clause below
                    if (false) {
                        throw (SdkException) null;
                    }

                    // The decoded response is stored on the controller first, so processResult and
                    // the catch blocks below can read its type.
                    presenter.currentRequest = AcsResponse.decode(message, encoding, presenter.session);

                    // A ChallengeResponse shown outside ChallengeActivity waits for images when
                    // ChallengeResponse.issuerImageHandler or psImageHandler is set; DataStore in
                    // mode 2 receives this handler and the message, and processResult is not
                    // called here.
                    if (presenter.currentRequest instanceof ChallengeResponse && !(presenter.activity instanceof ChallengeActivity)
                            && ((ChallengeResponse.issuerImageHandler != null) || (ChallengeResponse.psImageHandler != null))) {
                        Log.d("o", "Getting images...");

                        ((ChallengeResponse) presenter.currentRequest).notifyResult(new SmsRetriever(this, message, 2));
                        return;
                    }

                    Log.d("o", "Images have been got already");

                    processResult(message);
                    return;

                } catch (final DecryptionException | SdkException se) {
                    // These catches mirror processResult but call dismissProgress themselves,
                    // because this method has no finally; failures inside processResult are
                    // handled there and never reach them.
                    final Error error = Error.DATA_DECRYPTION_FAILURE;
                    final AcsResponse currentRequest = presenter.currentRequest;
                    this.presenter.sendProtocolError(error.getCode(), ErrorComponent.THREE_DS_SDK, error.getDescription(), se.getMessage(),
                            (currentRequest != null ? currentRequest.type : null));
                    EventBus.post(ErrorMessage.create(presenter.session, error, se.getMessage()));
                    dismissProgress();
                    return;

                } catch (final MessageParseException jes) {
                    final Error error = Error.MESSAGE_NOT_RECOGNISED;
                    presenter.sendRuntimeError(error.getCode(), error.getDescription());
                    EventBus.post(ErrorMessage.create(presenter.session, error,
                            presenter.activity.getString(R.string.msg_invalid_formatted)));
                    dismissProgress();
                    return;

                } catch (final Exception e) {
                    final Error error = Error.GENERIC_SDK_ERROR;
                    presenter.sendRuntimeError(error.getCode(), error.getDescription());
                    EventBus.post(ErrorMessage.create(presenter.session, error, e.getMessage()));
                    dismissProgress();
                    return;
                }
            }
            // Cancellation path: decoding and saving SCA data are best effort and only logged on
            // failure, so the cancelled broadcast is always sent; challengeActivity must be
            // non-null here.
            default: {
                AcsResponse response = null;
                try {
                    response = AcsResponse.decode(message, encoding, presenter.session);
                } catch (final Exception e) {
                    Log.w("o", "Parsing cancelation response error", e);
                }

                try {
                    if (response != null && response.type == MessageType.C_RES) {
                        presenter.saveScaData((ChallengeResponse) response);
                    }
                } catch (final Exception e) {
                    Log.w("o", "Error during attempt to save SCA data", e);
                }

                // Waits for the minimum display time, as processResult does, before broadcasting
                // and finishing.
                presenter.challengeActivity.scheduleDelayedAction();
                ChallengeController.awaitMinimumDisplayTime(presenter);
                sendCancelledBroadcast();
                return;
            }
        }
    }

    /*
     * whether an error message has to be reported for the response
     */
    public final boolean shouldReport(AcsResponse message, MessageType messageType) {

        // Responses of type ERROR are never reported.
        if (messageType == MessageType.ERROR) {
            return false;
        }

        // For 2.2.0 a C_RES must be a ChallengeResponse; it goes unreported only when it is marked
        // COMPLETED and isInvalidStatusForFinalCRes returns true for its status. Any 2.1.0 C_RES
        // is reported.
        if (presenter.session.messageVersion == MessageVersion.V2_2_0 &&
                messageType == MessageType.C_RES) {


            ChallengeResponse respresponse = (ChallengeResponse) message;
            return !(respresponse.challengeCompletionIndicator == ChallengeCompletionIndicator.COMPLETED &&
                    TransactionStatus.isInvalidStatusForFinalCRes(respresponse.transactionStatus));
        }
        return true;
    }

    /**
     * Send challenge cancelled broadcast
     */
    public final void sendCancelledBroadcast() {
        // The receiver parses this extra with TransactionResult.valueOf, so the string written
        // here must be accepted by it; the activity is finished right after sending.
        final Intent intent = new Intent("challengesFinished");
        intent.putExtra("result", TransactionResult.CANCELLED.toString());

        final ChallengeController presenter = this.presenter;

        LocalBroadcastManager.getInstance(presenter.challengeActivity)
                .sendBroadcast(intent);

        presenter.challengeActivity.finish();
    }

    public final void waitForForeground() {

        final ChallengeController presenter = this.presenter;

        // A passed timeoutAt deadline ends the challenge through errorHandler.onTimeout; otherwise
        // a mode-1 ChallengeRunnable for this handler is posted to the main thread after 1000 ms.
        if (
                presenter.session.timeoutAt < System.currentTimeMillis()) {
            Log.d("o", "Challenge timed out");
            presenter.errorHandler.timeout();
        } else {
            Log.d("o", "Waiting while app will be returned to foreground");
            new Handler(Looper.getMainLooper()).postDelayed(
                    new ChallengeRunnable(1, this), 1000L);
        }
    }

    /**
     * Callback for failures.
     *
     * @param failure
     */
    public final void handleFailure(final Exception failure) {

        final ChallengeController presenter = this.presenter;

        switch (this.mode) {
            case 0: {
                // Closes the progress UI the same way processResult does before reporting.
                final ChallengeActivity challengeActivity = presenter.challengeActivity;
                if (challengeActivity == null) {
                    presenter.progressDialog.dismiss();
                } else {
                    challengeActivity.scheduleDelayedAction();
                    ChallengeController.awaitMinimumDisplayTime(presenter);
                }

                // An IOException or any subclass is reported as SYSTEM_CONNECTION_FAILURE and
                // anything else as GENERIC_SDK_ERROR; both become runtime errors, with the
                // exception message as the ErrorMessage detail.
                final boolean isConnectionFailure = failure instanceof IOException;
                final TransactionContext session = presenter.session;
                final Error error;
                final String errorCode;
                final String errorDescription;

                if (isConnectionFailure) {
                    error = Error.SYSTEM_CONNECTION_FAILURE;
                    errorCode = error.getCode();
                    errorDescription = error.getDescription();
                } else {
                    error = Error.GENERIC_SDK_ERROR;
                    errorCode = error.getCode();
                    errorDescription = error.getDescription();
                }

                presenter.sendRuntimeError(errorCode, errorDescription);
                EventBus.post(ErrorMessage.create(session, error, failure.getMessage()));
                return;
            }
            // A failure during cancellation shows an alert whose OK button is handled by
            // DialogClickListener in mode 0 with this handler; challengeActivity must be non-null.
            default: {
                presenter.challengeActivity.scheduleDelayedAction();

                final Context context = presenter.challengeActivity;
                AlertDialog.Builder alertDialogBuilder =
                        new AlertDialog.Builder(context)
                                .setMessage(
                                        context.getString(R.string.threeds_failed_process_cancellation_msg));

                alertDialogBuilder.setPositiveButton(
                        context.getString(R.string.threeds_ok_label), new DialogClickListener(0, this));

                alertDialogBuilder.create();
                alertDialogBuilder.show();
                return;
            }
        }
    }

    /**
     * Starts challenge activity.
     */
    public final void startChallengeActivity() {
        Log.d("o", "Starting challenge activity");

        final ChallengeController presenter = this.presenter;

        // The session goes in as a Serializable extra, which is serialized when the activity
        // starts, so its transient fields do not reach ChallengeActivity.
        final Intent intent = new Intent(presenter.activity, ChallengeActivity.class);

        intent.putExtra("transactionContext", presenter.session);
        presenter.activity.startActivity(intent);
    }

    public final void dismissProgress() {
        final ChallengeController controller = this.presenter;

        // Exceptions here are only logged, so callers such as the finally block in processResult
        // never get an exception from this method.
        try {
            final Dialog progressDialog = controller.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                controller.progressDialog.dismiss();
            }

            final ChallengeActivity challengeActivity = controller.challengeActivity;
            if (challengeActivity != null) {
                challengeActivity.scheduleDelayedAction();
            }

        } catch (final Exception e) {
            Log.d("o", "Error during dismissing challenge progress", e);
        }
    }
}
