/*
 * Base for the challenge screens. onCreate reads the session, current challenge response, UI
 * config and listener from the hosting ChallengeActivity's controller. Subclasses then build their
 * view with bindViews, bindInfoTexts, bindLabels, applyUiCustomization and loadIssuerImages, in
 * that order. bindViews fills the view fields and the viewsToStyle list that the later steps read,
 * and tags buttons so styling can tell submit from resend. Empty texts hide their view, and views
 * missing from a layout are skipped.
 */
package com.brirara.android;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvafen.SUPREME.R;

import java.util.ArrayList;

import helpers.ButtonUtils;
import sms.SmsBroadcastReceiver;

import app.state.SerializableState;

import org.emvco.threeds.core.ui.ButtonType;

public abstract class BaseChallengeFragment extends Fragment {

    /**
     * Set in bindViews and read in applyUiCustomization; portrait and landscape copies of a button
     * share one tag, so both map to the same ButtonType.
     */
    static final String HEADER_LABEL_TAG = "HEADER_LABEL";
    static final String SUBMIT_BUTTON_TAG = "SUBMIT_BUTTON";
    static final String RESEND_BUTTON_TAG = "RESEND_BUTTON";

    public View whyInfoArea;
    public View expandInfoArea;

    public TextView infoHeader;

    public TextView infoText;
    public TextView addInfoText;

    public TextView infoLabel;

    public TextView whyInfoLabel;
    public TextView whyInfoText;

    public TextView expandInfoLabel;
    public TextView expandInfoText;
    public CheckBox whitelistCheckBox;

    public EditText challengeEditText;

    public Button portraitSubmitButton;
    public Button portraitResendButton;
    public Button landscapeSubmitButton;
    public Button landscapeResendButton;

    public TextView whyIndicator;
    public TextView expandIndicator;
    /**
     * Created in onCreate and filled by registerTextView during bindViews, so it must exist before
     * onCreateView runs.
     */
    public ArrayList viewsToStyle;

    /**
     * These five fields are set in onCreate and read by every binding step.
     */
    public ChallengeResponse uiData;
    public SmsBroadcastReceiver uiCustomization;
    public TransactionContext acsContext;
    public ChallengeConfig uiConfig;
    public ChallengeEventHandler challengeListener;

    /**
     * Null or empty text makes the view GONE. Non-empty text is set without changing visibility,
     * so a view that is already GONE stays hidden. A null view is ignored.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (textView != null) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);
            }
        }
    }

    /**
     * Any orientation other than landscape, including undefined, shows the portrait part; the view
     * must contain both parts.
     */
    public static void applyOrientation(View view, Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.findViewById(R.id.portrait_part).setVisibility(View.GONE);
            view.findViewById(R.id.landscape_part).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.portrait_part).setVisibility(View.VISIBLE);
            view.findViewById(R.id.landscape_part).setVisibility(View.GONE);
        }
    }

    public final void bindViews(View root) {
        infoHeader = root.findViewById(R.id.info_header);
        if (infoHeader != null) {
            infoHeader.setTag(HEADER_LABEL_TAG);
        }
        registerTextView(infoHeader);

        // The icon is only ever shown here, never hidden, so without DISPLAY it keeps its layout
        // visibility.
        ImageView warningIcon = root.findViewById(R.id.warning_icon);
        if (warningIcon != null && uiData.challengeInfoTextIndicatorType == ChallengeInfoTextIndicator.DISPLAY) {
            warningIcon.setVisibility(View.VISIBLE);
        }

        infoText = root.findViewById(R.id.info_text);
        registerTextView(infoText);

        addInfoText = root.findViewById(R.id.add_info_text);
        if (addInfoText != null) {
            // Additional info is styled only for version 2.1.0; in other versions it is hidden and
            // left out of viewsToStyle.
            if (acsContext.messageVersion == MessageVersion.V2_1_0) {
                registerTextView(addInfoText);
            } else {
                addInfoText.setVisibility(View.GONE);
            }
        }

        infoLabel = root.findViewById(R.id.info_label);
        registerTextView(infoLabel);

        whyInfoLabel = root.findViewById(R.id.why_info_label);
        registerTextView(whyInfoLabel);
        whyInfoText = root.findViewById(R.id.why_info_text);
        registerTextView(whyInfoText);

        expandInfoLabel = root.findViewById(R.id.expand_info_label);
        registerTextView(expandInfoLabel);
        expandInfoText = root.findViewById(R.id.expand_info_text);
        registerTextView(expandInfoText);

        challengeEditText = root.findViewById(R.id.challenge_edit_text);
        registerTextView(challengeEditText);

        // Each button is optional per layout; only the ones present are tagged and registered, so
        // a layout without landscape buttons leaves those fields null.
        portraitSubmitButton = root.findViewById(R.id.portrait_submit_btn);
        if (portraitSubmitButton != null) {
            portraitSubmitButton.setTag(SUBMIT_BUTTON_TAG);
            registerTextView(portraitSubmitButton);
        }

        portraitResendButton = root.findViewById(R.id.portrait_resend_btn);
        if (portraitResendButton != null) {
            portraitResendButton.setTag(RESEND_BUTTON_TAG);
            registerTextView(portraitResendButton);
        }

        landscapeSubmitButton = root.findViewById(R.id.landscape_submit_btn);
        if (landscapeSubmitButton != null) {
            landscapeSubmitButton.setTag(SUBMIT_BUTTON_TAG);
            registerTextView(landscapeSubmitButton);
        }

        landscapeResendButton = root.findViewById(R.id.landscape_resend_btn);
        if (landscapeResendButton != null) {
            landscapeResendButton.setTag(RESEND_BUTTON_TAG);
            registerTextView(landscapeResendButton);
        }

        // The checkbox, expand areas and indicators are never registered, so applyUiCustomization
        // does not see them.
        whitelistCheckBox = root.findViewById(R.id.whitelisting_checkbox);

        whyInfoArea = root.findViewById(R.id.why_info_label1_area);
        whyIndicator = root.findViewById(R.id.why_info_label1_expandability_indicator);

        expandInfoArea = root.findViewById(R.id.expand_info_label1_area);
        expandIndicator = root.findViewById(R.id.expand_info_label1_expandability_indicator);
    }

    public final void bindInfoTexts() {
        setTextOrHide(infoHeader, uiData.challengeInfoHeader);
        String infoLabelText = uiData.challengeInfoLabel;
        // Null is mapped to empty, so a missing label hides its view.
        setTextOrHide(infoLabel, infoLabelText == null ? "" : infoLabelText);
        String infoTextText = uiData.challengeInfoText;
        // The info text is always set and never hidden, so this view must exist in every layout.
        infoText.setText(infoTextText == null ? "" : infoTextText);
    }

    public final void bindLabels() {
        String addInfoTextText;
        // Outside 2.1.0 the text is null, so setTextOrHide keeps the view hidden.
        if (acsContext.messageVersion == MessageVersion.V2_1_0) {
            addInfoTextText = uiData.challengeAddInfo;
            if (addInfoTextText == null) {
                addInfoTextText = "";
            }
        } else {
            addInfoTextText = null;
        }
        setTextOrHide(addInfoText, addInfoTextText);

        String whyInfoLabelText = uiData.whyInfoLabel;
        setTextOrHide(whyInfoLabel, whyInfoLabelText == null ? "" : whyInfoLabelText);
        String whyInfoTextText = uiData.whyInfoText;
        setTextOrHide(whyInfoText, whyInfoTextText == null ? "" : whyInfoTextText);

        String expandInfoLabelText = uiData.expandInfoLabel;
        setTextOrHide(expandInfoLabel, expandInfoLabelText == null ? "" : expandInfoLabelText);
        String expandInfoTextText = uiData.expandInfoText;
        setTextOrHide(expandInfoText, expandInfoTextText == null ? "" : expandInfoTextText);

        String whitelistingInfoTextText = uiData.whitelistingInfoText;
        setTextOrHide(whitelistCheckBox, whitelistingInfoTextText);
        // This line calls whitelistCheckBox directly, so any layout used with empty whitelisting
        // text must contain the checkbox.
        if (TextUtils.isEmpty(whitelistingInfoTextText)) {
            this.whitelistCheckBox.setVisibility(View.GONE);
        }

        // Runs last because it reads the visibility and text set by the calls above.
        bindExpandToggle(whyInfoArea, whyInfoLabel, whyInfoText, whyIndicator);
        bindExpandToggle(expandInfoArea, expandInfoLabel, expandInfoText, expandIndicator);
    }

    public final void bindExpandToggle(View toggleArea, TextView labelView, TextView contentView, TextView indicator) {
        // Example: a visible label with empty content text hides the whole area. Only a visible
        // label with non-empty content gets the click toggle, which starts from the content's
        // current visibility.
        if (labelView.getVisibility() != View.VISIBLE || TextUtils.isEmpty(contentView.getText())) {
            toggleArea.setVisibility(View.GONE);
        } else {
            toggleArea.setOnClickListener(new ExpandToggleListener(this, contentView, indicator));
        }
    }

    public final void loadIssuerImages(View root) {
        ImageView imageView;
        // Each image is set only when both its session and bitmap exist; otherwise the ImageView
        // keeps its layout image.
        if (acsContext.challengeSession != null && acsContext.challengeSession.bitmap != null) {
            imageView = root.findViewById(R.id.issuer_img);
            imageView.setImageBitmap(acsContext.challengeSession.bitmap);
        }

        if (acsContext.authSession != null && acsContext.authSession.bitmap != null) {
            imageView = root.findViewById(R.id.payment_system_img);
            imageView.setImageBitmap(acsContext.authSession.bitmap);
        }
    }

    public final void applySubmitLabel(Button button) {
        button.setText(uiData.submitAuthenticationLabel);
    }

    /**
     * Returns null when the checkbox is not visible, so callers can tell "not offered" from
     * "unchecked"; ChallengeOobFragment passes this straight to submitData.
     */
    public final Boolean isWhitelistChecked() {
        return whitelistCheckBox.getVisibility() == View.VISIBLE ? whitelistCheckBox.isChecked() : null;
    }

    public final void applyUiCustomization() {
        for (View view : (ArrayList<View>) viewsToStyle) {
            if (view instanceof Button) {
                ButtonType type;
                // Only buttons tagged in bindViews get a ButtonType; untagged buttons, and every
                // button when no customization is configured, are skipped.
                if (SUBMIT_BUTTON_TAG.equals(view.getTag())) {
                    type = ButtonType.SUBMIT;
                } else if (RESEND_BUTTON_TAG.equals(view.getTag())) {
                    type = ButtonType.RESEND;
                } else {
                    continue;
                }
                SerializableState customization = uiConfig.config;
                if (customization == null) {
                    continue;
                }
                if (type == null) {
                    throw new androidx.fragment.app.f0_2("'buttonType' can not be null!", null);
                }
                ButtonUtils.checkCustomization(customization.buttonCustomizations.get(type));
            } else if (!(view instanceof TextView)) {
                // Edit texts and other text views need no further handling here
                Log.w("3DSv2SDK", "UICustomization does not support " + view.getClass() + " type!");
            }
        }
    }

    public final void registerTextView(TextView textView) {
        // Null is ignored so optional views need no check; this must run after onCreate has
        // created the list.
        if (textView != null) {
            //noinspection ConstantConditions
            viewsToStyle.add(textView);
        }
    }

    public final void showErrorDialog(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity()).setMessage(message);
        // The dialog has only a message and one OK button, whose clicks go to DialogClickListener
        // with this fragment.
        DialogClickListener dialogClickListener = new DialogClickListener(2, this);
        dialogBuilder.setPositiveButton(getString(R.string.threeds_ok_label), dialogClickListener);
        dialogBuilder.create();
        dialogBuilder.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // HTML and OOB fragments skip the portrait/landscape switch; every other subclass's view
        // must contain both parts.
        if (!(this instanceof HtmlChallengeFragment) && !(this instanceof ChallengeOobFragment)) {
            View mainView = getView();
            //noinspection ConstantConditions
            applyOrientation(mainView, newConfig);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewsToStyle = new ArrayList();

        // The host must be a ChallengeActivity and its current request a ChallengeResponse, or
        // these casts throw.
        ChallengeController controller = ((ChallengeActivity) getActivity()).challengeController;
        acsContext = controller.session;
        uiData = (ChallengeResponse) controller.currentRequest;
        uiConfig = acsContext.callback;

        //noinspection ConstantConditions
        challengeListener = controller.resendHandler;
    }
}
