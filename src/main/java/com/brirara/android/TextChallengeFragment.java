/*
 * Shows a text challenge, submits typed answers and fills in received one-time codes. onCreateView
 * wires the resend and submit buttons of both orientations to ButtonClickListener, which either
 * calls submitAnswer or asks for a resend. onViewCreated starts code listening with a kind-4
 * ValidatorAdapter that writes the code into challengeEditText. onDetach unregisters that
 * receiver.
 */
package com.brirara.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.solvafen.SUPREME.R;

import sms.SmsBroadcastReceiver;

/**
 * Challenge fragment with a text input for the answer
 */
public class TextChallengeFragment extends BaseChallengeFragment {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * An empty answer never reaches onDataSubmitted. For version 2.1.0 it shows the no-answer
     * dialog; later versions report onNothingSubmitted with the whitelist choice. A non-empty
     * answer hides the keyboard first, then is submitted as typed, without trimming, so " 12 " is
     * sent with its spaces.
     */
    public static void submitAnswer(TextChallengeFragment fragment) {
        String userInput = fragment.challengeEditText.getText().toString();
        Boolean whitelist = fragment.isWhitelistChecked();
        if (userInput.isEmpty()) {
            if (MessageVersion.V2_1_0 == fragment.acsContext.messageVersion) {
                String msg = fragment.getString(R.string.threeds_no_answer_msg);
                fragment.showErrorDialog(msg);
            } else {
                fragment.challengeListener.submitNothing(whitelist);
            }
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(fragment.challengeEditText.getWindowToken(), 0);
        fragment.challengeListener.submitData(userInput, whitelist);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three_ds_text, container, false);
        // Here the superclass runs before the views are bound, the reverse of the order in the
        // HTML fragment.
        super.onCreateView(inflater, container, savedInstanceState);
        
        bindViews(view);
        bindInfoTexts();

        setTextOrHide(portraitResendButton, uiData.resendInformationLabel);
        applySubmitLabel(portraitSubmitButton);

        setTextOrHide(landscapeResendButton, uiData.resendInformationLabel);
        applySubmitLabel(landscapeSubmitButton);

        bindLabels();
        applyUiCustomization();
        loadIssuerImages(view);
        applyOrientation(view, getResources().getConfiguration());
        // The action codes map into ButtonClickListener: 0 and 1 resend from landscape and
        // portrait, 2 and 3 submit.
        landscapeSubmitButton.setOnClickListener(new ButtonClickListener(this, 2));
        landscapeResendButton.setOnClickListener(new ButtonClickListener(this, 0));
        portraitSubmitButton.setOnClickListener(new ButtonClickListener(this, 3));
        portraitResendButton.setOnClickListener(new ButtonClickListener(this, 1));
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (uiCustomization != null) {
            Context context = getContext();
            try {
                context.unregisterReceiver(uiCustomization);
            }
            catch (Exception e) {
                // the receiver is not registered
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kind 4 falls to the default branch of onCodeReceived, which only places the code in
        // challengeEditText; submitting still goes through the buttons.
        ValidatorAdapter codeListener = new ValidatorAdapter(4, this);
        uiCustomization = new SmsBroadcastReceiver(codeListener, 6);
        Context context = getContext();
        tasks.PendingTask task = new otpclient.OtpClient(context, otpapi.OtpApi.API, apiclient.DefaultApiOptions.NONE, apiclient.ClientSettings.DEFAULT).startListening();
        SmsRetriever successListener = new SmsRetriever(uiCustomization, context, 3);
        task.addOnSuccessListener(tasks.CallbackExecutors.DEFAULT, successListener);
        task.addOnFailureListener(new ValidatorAdapter(5, uiCustomization));
    }
}
