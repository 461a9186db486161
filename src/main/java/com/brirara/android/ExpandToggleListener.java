/*
 * Click handler for an expandable section. Each click flips the section text between shown and
 * gone and sets the indicator to the matching arrow string.
 */
package com.brirara.android;

import android.view.View;
import android.widget.TextView;

import com.solvafen.SUPREME.R;

public final class ExpandToggleListener implements View.OnClickListener {

    public final BaseChallengeFragment fragment;
    public final TextView expandView;
    public final TextView toggleLabel;

    public ExpandToggleListener(BaseChallengeFragment fragment, TextView expandView, TextView toggleLabel) {
        this.fragment = fragment;
        this.expandView = expandView;
        this.toggleLabel = toggleLabel;
    }

    @Override
    public final void onClick(View view) {
        int whyInfoIndicatorText;
        // Only GONE counts as collapsed, so an INVISIBLE view is hidden on the first click rather
        // than shown.
        if (expandView.getVisibility() == View.GONE) {
            expandView.setVisibility(View.VISIBLE);
            whyInfoIndicatorText = R.string.up_arrow;
        } else {
            expandView.setVisibility(View.GONE);
            whyInfoIndicatorText = R.string.down_arrow;
        }
        toggleLabel.setText(fragment.getString(whyInfoIndicatorText));
    }
}
