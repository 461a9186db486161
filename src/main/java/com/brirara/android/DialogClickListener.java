/*
 * Dialog button handler whose kind picks the action. Kind 0 sends the ChallengeHandler's cancelled
 * broadcast, 1 finishes a BaseChallengeActivity, and other kinds do nothing. The pressed button
 * index is ignored.
 */
package com.brirara.android;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ((ChallengeHandler) this.target).sendCancelledBroadcast();
                return;
            case 1:
                ((BaseChallengeActivity) this.target).finish();
                return;
            default:
                return;
        }
    }
}
