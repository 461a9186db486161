/*
 * Base for challenge activities that handles a lost transaction state. It sends a
 * 'usdk_lost_state_action' intent, adding the server transaction id when known. If that dispatch
 * reports true, the activity finishes; otherwise a non-cancelable dialog opens whose only button
 * finishes the activity.
 */
package com.brirara.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solvafen.SUPREME.R;

public abstract class BaseChallengeActivity extends AppCompatActivity {
    /**
     * Static, so every instance in the process shares it. Once set, later calls just finish, with
     * no broadcast or dialog.
     */
    public static boolean finishedFlag;

    public final void showLostStateDialog(String challengeTransactionId) {
        if (finishedFlag) {
            finish();
            return;
        }
        Intent intent = new Intent("usdk_lost_state_action");
        if (challengeTransactionId != null) {
            intent.putExtra("three_ds_server_trans_id", challengeTransactionId);
        }
        if (LocalBroadcastManager.getInstance(this).sendBroadcast(intent)) {
            finish();
        } else {
            AlertDialog.Builder message =
                new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.dialog_msg_app_lost_state, challengeTransactionId));
            message.setPositiveButton(getString(R.string.btn_back_to_app), new DialogClickListener(1, this));
            Dialog create = message.create();
            create.setTitle(getString(R.string.dialog_title_app_lost_state));
            create.setCanceledOnTouchOutside(false);
            create.setCancelable(false);
            create.show();
        }
        finishedFlag = true;
    }
}
