/*
 * Shows a lost-state dialog every time it is created. onCreate reads the "authData" extra, logs
 * that the transaction state is lost, and passes showLostStateDialog the transaction id saved
 * under "threeDsTransIdKey", or null on a first launch with no saved bundle.
 */
package com.brirara.android;

import android.os.Bundle;
import android.util.Log;

public class AuthActivity extends BaseChallengeActivity {

    public final boolean transactionFinished;

    public AuthActivity() {
        transactionFinished = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() must be non-null here, or this line throws NullPointerException before the
        // dialog is shown.
        helpers.ButtonUtils.checkCustomization(getIntent().getExtras().get("authData"));

        String errMsg = "Transaction state has been lost so there is not ability to continue transaction.";
        SdkHolder.instance.getClass();
        Log.e("AuthActivity", errMsg);

        showLostStateDialog(savedInstanceState != null ? savedInstanceState.getString("threeDsTransIdKey") : null);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        if (transactionFinished) {
            throw null;
        }
        super.onDestroy();
    }
}
