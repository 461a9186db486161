/*
 * Shows the out-of-band challenge screen. onCreateView runs the base binding steps in the order
 * the base class needs, then labels and wires the continue button. onStop and onResume work as a
 * pair. Example: on message version 2.2.0 with challengeAddInfo set, bindViews hides addInfoText,
 * onStop shows it when the screen is left, and onResume then submits the whitelist choice without
 * a tap.
 */
package com.brirara.android;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solvafen.SUPREME.R;

import helpers.ButtonUtils;
import app.state.SerializableState;

import org.emvco.threeds.core.ui.ButtonType;

public class ChallengeOobFragment extends BaseChallengeFragment {

    public View challengeInfoPart;
    public Button continueButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_three_ds_oob, container, false);
        challengeInfoPart = root.findViewById(R.id.challenge_info_text_part);
        bindViews(root);
        bindInfoTexts();
        bindLabels();
        applyUiCustomization();
        loadIssuerImages(root);
        continueButton = (Button) root.findViewById(R.id.continue_btn);
        ChallengeConfig config = uiConfig;
        // The continue button is never registered in viewsToStyle, so its CONTINUE customization
        // is checked here instead of in applyUiCustomization.
        ButtonType type = ButtonType.CONTINUE;
        SerializableState customization = config.config;
        if (customization != null) {
            if (type == null) {
                throw new androidx.fragment.app.f0_2("'buttonType' can not be null!", null);
            }
            ButtonUtils.checkCustomization(customization.buttonCustomizations.get(type));
        }
        continueButton.setText(uiData.oobContinueLabel);
        super.onCreateView(inflater, container, savedInstanceState);
        continueButton.setOnClickListener(new ChallengeClickListener(1, this));
        return root;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onStop() {
        super.onStop();
        String addInfo = uiData.challengeAddInfo;
        // A null addInfo counts as empty, so nothing changes when no additional info was sent.
        if (!TextUtils.isEmpty(addInfo == null ? "" : addInfo)) {
            challengeInfoPart.setVisibility(View.GONE);
            addInfoText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The visibility check relies on onStop having shown addInfoText, because bindViews hides
        // it for every version except 2.1.0.
        if (MessageVersion.V2_2_0 == acsContext.messageVersion && addInfoText.getVisibility() == View.VISIBLE) {
            Boolean whitelistChecked = isWhitelistChecked();
            challengeListener.submitData(null, whitelistChecked);
        }
    }
}
