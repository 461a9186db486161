/*
 * Routes a TextChallengeFragment button click by action. 0 and 1 ask for a resend, while 2, 3 or
 * any other value submit the typed answer through TextChallengeFragment.submitAnswer.
 */
package com.brirara.android;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final TextChallengeFragment fragment;

    public ButtonClickListener(TextChallengeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.challengeListener.runAction();
                return;
            case 1:
                fragment.challengeListener.runAction();
                return;
            case 2:
                TextChallengeFragment.submitAnswer(fragment);
                return;
            default:
                TextChallengeFragment.submitAnswer(fragment);
        }
    }
}
