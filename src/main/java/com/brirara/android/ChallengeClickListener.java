/*
 * Handles submit and cancel clicks on the challenge screens. It reads the user's choice from the
 * target and forwards it to that screen's ChallengeEventHandler or to the controller. The
 * constructor's kind says what target is: 0 is a MultiSelectFragment, 1 a ChallengeOobFragment and
 * 2 a ThreeDsSingleSelectFragment. Any other kind means a ChallengeActivity, and its click cancels
 * the challenge.
 */
package com.brirara.android;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solvafen.SUPREME.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChallengeClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast on every click to the class that kind implies.
     */
    public final Object target;

    public ChallengeClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                MultiSelectFragment multiSelectFragment = (MultiSelectFragment) obj;
                Boolean bool = multiSelectFragment.isWhitelistChecked();
                ArrayList arrayList = new ArrayList();
                Iterator it = multiSelectFragment.checkBoxes.iterator();
                while (it.hasNext()) {
                    CheckBox checkBox = (CheckBox) it.next();
                    // Collects the tags of checked boxes, which are the option keys, in checkBoxes
                    // list order.
                    if (checkBox.isChecked()) {
                        arrayList.add(checkBox.getTag().toString());
                    }
                }
                // With nothing checked, message version 2.1.0 shows a no-choice error and sends
                // nothing. Every other version submits a no-entry request.
                if (arrayList.isEmpty()) {
                    if (MessageVersion.V2_1_0 == multiSelectFragment.acsContext.messageVersion) {
                        multiSelectFragment.showErrorDialog(multiSelectFragment.getString(R.string.threeds_no_choice_msg));
                        return;
                    } else {
                        multiSelectFragment.challengeListener.submitNothing(bool);
                        return;
                    }
                } else {
                    ChallengeEventHandler challengeEventHandler = multiSelectFragment.challengeListener;
                    // Keys are joined by a bare comma, so checked keys 01 and 03 give '01,03'.
                    StringBuilder sb = new StringBuilder();
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        sb.append((String) it2.next());
                        if (it2.hasNext()) {
                            sb.append(",");
                        }
                    }
                    challengeEventHandler.submitData(sb.toString(), bool);
                    return;
                }
            case 1:
                ChallengeOobFragment challengeOobFragment = (ChallengeOobFragment) obj;
                Boolean bool2 = challengeOobFragment.isWhitelistChecked();
                // Out-of-band screens submit no text; onDataSubmitted sets oobContinue for them
                // instead.
                challengeOobFragment.challengeListener.submitData(null, bool2);
                return;
            case 2:
                ThreeDsSingleSelectFragment threeDsSingleSelectFragment = (ThreeDsSingleSelectFragment) obj;
                RadioGroup radioGroup = threeDsSingleSelectFragment.radioGroup;
                // With no selection, getCheckedRadioButtonId returns -1, so the lookup yields null
                // and the no-choice rule applies.
                View findViewById = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                Boolean bool3 = threeDsSingleSelectFragment.isWhitelistChecked();
                if (findViewById == null) {
                    if (MessageVersion.V2_1_0 == threeDsSingleSelectFragment.acsContext.messageVersion) {
                        threeDsSingleSelectFragment.showErrorDialog(threeDsSingleSelectFragment.getString(R.string.threeds_no_choice_msg));
                        return;
                    } else {
                        threeDsSingleSelectFragment.challengeListener.submitNothing(bool3);
                        return;
                    }
                } else {
                    // The selected button's tag is the submitted value.
                    threeDsSingleSelectFragment.challengeListener
                        .submitData(((RadioButton) findViewById).getTag().toString(), bool3);
                    return;
                }
            default:
                ((ChallengeActivity) obj).challengeController.onCancelled();
                return;
        }
    }
}
