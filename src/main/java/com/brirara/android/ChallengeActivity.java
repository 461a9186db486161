/*
 * Runs the challenge screen of a transaction. onCreate takes TransactionData from the launch
 * intent or, after recreation, from the saved bundle, applies its colours, window flags and theme
 * style, and builds a ChallengeController. The controller then either sends a fresh challenge
 * request or, once the "checkState" check confirms the state survived, resumes it.
 * onSaveInstanceState writes the session and fragment state back under the keys onCreate reads.
 * The options menu and scheduleDelayedAction read the controller that onCreate creates, so they
 * depend on it having run first.
 */
package com.brirara.android;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.state.SerializableState;

import com.solvafen.SUPREME.R;

import java.util.concurrent.TimeUnit;

import helpers.ButtonUtils;
import messaging.EventBus;

import org.emvco.threeds.core.ui.ButtonType;

public class ChallengeActivity extends BaseChallengeActivity {

    /**
     * One second, or 1000 ms: the shortest time after the controller's startTime before the
     * ProgressRunnable posted by scheduleDelayedAction runs.
     */
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(1);

    public ChallengeActivityGuard dispatchGuard;
    public Button cancelButton;
    public ChallengeController challengeController;
    public final ChallengeActivityGuard activityGuard = new ChallengeActivityGuard(19, null);
    public final BehavioralMetrics timings = new BehavioralMetrics();

    /**
     * The delay is what remains of that second. With startTime T and now T+400 the runnable waits
     * 600 ms; at T+1500 the raw value is -500, which is clamped to 0 so the runnable is posted at
     * once. Posting to the main looper keeps the runnable on the UI thread.
     */
    public final void scheduleDelayedAction() {
        long progressBarVisibilityTimeout = (challengeController.startTime + TIMEOUT_MILLIS) - System.currentTimeMillis();
        if (progressBarVisibilityTimeout < 0) {
            progressBarVisibilityTimeout = 0;
        }
        new Handler(getMainLooper()).postDelayed(new ProgressRunnable(this, 1), progressBarVisibilityTimeout);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d("ChallengeActivity", "Challenge activity onCreate called");
        // reading the field loads the guard class
        final Object permitAll = ChallengeActivityGuard.PERMIT_ALL;
        getApplicationContext();
        final ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);

        // Assigned only here, so onResume, onPause and dispatchTouchEvent, which read it, rely on
        // onCreate having run.
        dispatchGuard = new ChallengeActivityGuard();

        getSupportActionBar().r();

        // A fresh launch reads the intent extra, and a recreation reads the bundle entry that
        // onSaveInstanceState wrote under the same key. If neither holds a value, the field access
        // below throws NullPointerException.
        TransactionContext transactionContext = (TransactionContext) (savedInstanceState == null
                ? getIntent().getExtras().get("transactionContext")
                : savedInstanceState.get("transactionContext"));

        // With no value the action bar keeps its themed background; otherwise the boxed value is
        // unboxed as a colour int.
        if (transactionContext.challengeWindowSize != null) {
            getSupportActionBar().n(new ColorDrawable(transactionContext.challengeWindowSize));
        }

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar, which
        // setStatusBarColor needs in order to take effect.
        if (transactionContext.partyVInfo != null) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(transactionContext.partyVInfo);
        }

        // A new ChallengeConfig replaces any callback carried in the context, including one
        // restored from saved state, and the menu code later reads this one.
        transactionContext.callback = new ChallengeConfig(this, transactionContext.uiCustomization);
        ChallengeConfig configCustomization = transactionContext.callback;
        if (configCustomization.counter != null) {
            getTheme().applyStyle(configCustomization.counter, true);
        }

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // challenge is shown.
        if (transactionContext.challengeRequested) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // Built after the callback is set, so the controller's session already holds it.
        challengeController = new ChallengeController(this, transactionContext);

        ChallengeConfig config = transactionContext.callback;
        if (config.counter != null) {
            getTheme().applyStyle(config.counter, true);
        }

        transactionContext.callback.getClass();

        // On a fresh start the response body that the first round stored is decoded as
        // application/jose, kept in controller.currentRequest, and shown. Any exception, including
        // a failed cast to ChallengeResponse, finishes the controller with GENERIC_SDK_ERROR's code
        // and description and builds an error message from the session.
        if (savedInstanceState == null) {
            super.onCreate(savedInstanceState);
            ChallengeController controller = challengeController;
            TransactionContext session = controller.session;
            Log.d("o", "Continue challenging");
            try {
                controller.onChallengeResponse((ChallengeResponse) (controller.currentRequest =
                        AcsResponse.decode(session.acsTransactionId, "application/jose; charset=UTF-8", session)));
            } catch (Exception e) {
                Log.e("o", "Unable to continue challenge: ", e);
                Error error = Error.GENERIC_SDK_ERROR;
                controller.sendRuntimeError(error.getCode(), error.getDescription());
                EventBus.post(ErrorMessage.create(session, error, e.getMessage()));
            }
        } else {
            ChallengeController controller = challengeController;
            Log.d("o", "Restore challenging");
            ChallengeActivity activity = (ChallengeActivity) controller.activity;
            // checks whether the transaction state survived
            boolean stateAlive = LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("checkState"));
            TransactionContext session = controller.session;
            // When the state is gone the transaction cannot continue: a TRANSIENT_SYSTEM_FAILURE
            // message is built and the lost-state dialog shows the transaction id. Nulling
            // savedInstanceState makes super.onCreate start without restoring the saved fragments.
            if (!stateAlive) {
                EventBus.post(ErrorMessage.create(session, Error.TRANSIENT_SYSTEM_FAILURE,
                        activity.getString(R.string.msg_app_lost_state)));
                Log.e("o", "Transaction state has been lost so there is not ability to continue transaction.");
                activity.showLostStateDialog(session.sdkConfig.threeDSServerTransactionId);
                savedInstanceState = null;
            } else {
                try {
                    AcsResponse request = controller.currentRequest =
                            AcsResponse.decode(session.acsTransactionId, "application/jose; charset=UTF-8", session);
                    // resumeChallenge is called only when the last request or the last response is
                    // missing; with both present, only acsRequest is rebuilt.
                    if (session.challengeSession == null || session.authSession == null) {
                        controller.restoreCachedResources((ChallengeResponse) request);
                    }
                } catch (Exception e) {
                    Log.e("o", "Unable to restore challenge: ", e);
                    Error error = Error.GENERIC_SDK_ERROR;
                    controller.sendRuntimeError(error.getCode(), error.getDescription());
                    EventBus.post(ErrorMessage.create(session, error, e.getMessage()));
                    // A failed restore also drops the saved bundle, so no fragments from the old
                    // state come back.
                    savedInstanceState = null;
                }
            }
            // Unlike the fresh path, super.onCreate runs after the restore decision, so it
            // receives whichever bundle, or null, was chosen above.
            super.onCreate(savedInstanceState);
        }
        activityGuard.getClass();

        setContentView(R.layout.activity_three_ds_challenge);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.three_ds_cancel_menu, menu);

        // The cancel button is the menu item's action view. It takes the text colour of the
        // toolbar's first child so that it matches the title.
        cancelButton = (Button) menu.findItem(R.id.cancel_menu_btn).getActionView();
        cancelButton.setText(R.string.cancel_btn);
        cancelButton.setBackgroundColor(Color.TRANSPARENT);
        cancelButton.setTextColor(((TextView) ((Toolbar) findViewById(R.id.action_bar)).getChildAt(0)).getCurrentTextColor());

        TransactionContext transactionData = challengeController.session;
        // When set, partyUInfo overrides the colour of both that toolbar child and the button.
        if (transactionData.partyUInfo != null) {
            ((TextView) ((Toolbar) findViewById(R.id.action_bar)).getChildAt(0)).setTextColor(transactionData.partyUInfo);
            cancelButton.setTextColor(transactionData.partyUInfo);
        }

        ChallengeConfig config = transactionData.callback;
        ButtonType type = ButtonType.CANCEL;
        SerializableState customization = config.config;
        if (customization != null) {
            if (type == null) {
                throw new androidx.fragment.app.f0_2("'buttonType' can not be null!", null);
            }
            ButtonUtils.checkCustomization(customization.buttonCustomizations.get(type));
        }
        transactionData.callback.getClass();

        cancelButton.setOnClickListener(new ChallengeClickListener(3, this));

        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads on recreation. Fragment state is stored
        // only when the controller holds a fragment.
        outState.putSerializable("transactionContext", challengeController.session);
        if (challengeController.fragment != null) {
            outState.putParcelable("fragmentSavedState", getSupportFragmentManager().saveFragmentInstanceState(challengeController.fragment));
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        activityGuard.getClass();
    }

    @Override
    public final void onStop() {
        activityGuard.getClass();
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        activityGuard.getClass();
        dispatchGuard.getClass();
    }

    @Override
    public final void onPause() {
        activityGuard.getClass();
        dispatchGuard.getClass();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        activityGuard.getClass();
        super.onDestroy();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        dispatchGuard.getClass();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * super.onBackPressed is not called, so back never closes the activity directly; the
     * controller's onCancelled handles it instead.
     */
    @Override
    public final void onBackPressed() {
        challengeController.onCancelled();
    }
}
