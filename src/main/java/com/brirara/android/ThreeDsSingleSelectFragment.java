/*
 * Builds the single-select challenge screen. It inflates the layout and runs the shared
 * BaseChallengeFragment setup helpers, then fills a RadioGroup with one button per entry of
 * uiData.selectInfo and wires both submit buttons to one ChallengeClickListener.
 */
package com.brirara.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public class ThreeDsSingleSelectFragment extends BaseChallengeFragment {
    /**
     * Holds the buttons added below; each button's tag is its option key.
     */
    public RadioGroup radioGroup;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(com.solvafen.SUPREME.R.layout.fragment_three_ds_single_select, container,
                false);
        bindViews(v);
        bindInfoTexts();
        applySubmitLabel(portraitSubmitButton);
        applySubmitLabel(landscapeSubmitButton);
        bindLabels();
        applyUiCustomization();
        loadIssuerImages(v);
        applyOrientation(v, getResources().getConfiguration());

        radioGroup = (RadioGroup) v.findViewById(com.solvafen.SUPREME.R.id.radio_group);

        // one radio button per selectable option, tagged with the option's key
        LinkedHashMap<String, String> selectInfo = uiData.challengeSelectOptions;
        // A null map leaves the group empty. LinkedHashMap iteration keeps insertion order, so the
        // buttons appear in map order.
        if (selectInfo != null) {
            for (Map.Entry<String, String> entry : selectInfo.entrySet()) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText(entry.getValue());
                // The view ID comes from the key's hash; for example, a key hashing to -5 gets ID
                // 5.
                int buttonId = Math.abs(entry.getKey().hashCode());
                radioButton.setId(buttonId);
                radioButton.setTag(entry.getKey());

                radioGroup.addView(radioButton);
            }
        }

        // The superclass's returned view is discarded; this method returns its own inflated view.
        super.onCreateView(inflater, container, savedInstanceState);
        // The single listener, built with argument 2, serves the submit buttons of both
        // orientations.
        ChallengeClickListener challengeClickListener = new ChallengeClickListener(2, this);

        portraitSubmitButton
                .setOnClickListener(challengeClickListener);
        landscapeSubmitButton
                .setOnClickListener(challengeClickListener);

        return v;
    }

}
