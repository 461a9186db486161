/*
 * Builds the multi-select challenge screen. After the shared base-class binding steps, it adds one
 * checkbox per select option to the selection container. It then wires both submit buttons to a
 * kind-0 ChallengeClickListener, which reads the checked boxes back on click.
 */
package com.brirara.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MultiSelectFragment extends BaseChallengeFragment {
    /**
     * Filled in onCreateView in option order. The click listener iterates it to collect checked
     * tags, so it must be set before any submit click.
     */
    public ArrayList checkBoxes;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.solvafen.SUPREME.R.layout.fragment_three_ds_multi_select, viewGroup, false);
        bindViews(inflate);
        bindInfoTexts();
        applySubmitLabel(this.portraitSubmitButton);
        applySubmitLabel(this.landscapeSubmitButton);
        bindLabels();
        applyUiCustomization();
        loadIssuerImages(inflate);
        BaseChallengeFragment.applyOrientation(inflate, getResources().getConfiguration());
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(com.solvafen.SUPREME.R.id.selection_container);
        this.checkBoxes = new ArrayList();
        LinkedHashMap linkedHashMap = this.uiData.challengeSelectOptions;
        // With no options the container stays empty, and a submit then counts as no choice.
        if (linkedHashMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setText((CharSequence) entry.getValue());
                // The id comes from the key's hash passed through Math.abs. The key itself is
                // stored as the tag, and that tag, not the visible label value, is what a submit
                // sends.
                checkBox.setId(Math.abs(((String) entry.getKey()).hashCode()));
                checkBox.setTag(entry.getKey());
                linearLayout.addView(checkBox);
                this.checkBoxes.add(checkBox);
            }
        }
        // The base implementation runs only after the checkboxes exist. Its return value is
        // discarded in favour of the inflated view.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // One listener instance serves both the portrait and landscape submit buttons.
        ChallengeClickListener challengeClickListener = new ChallengeClickListener(0, this);
        this.portraitSubmitButton.setOnClickListener(challengeClickListener);
        this.landscapeSubmitButton.setOnClickListener(challengeClickListener);
        return inflate;
    }
}
