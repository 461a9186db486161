/*
 * Receives the SMS that the SMS retriever passes on and hands the one-time code in it (the first
 * run of 4 to 10 digits) to its listener.
 */
package sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brirara.android.SdkListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsBroadcastReceiver extends BroadcastReceiver {
    static final String ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    static final String EXTRA_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    private static final Pattern CODE = Pattern.compile("\\d{4,10}");

    public final SdkListener listener;
    public final int kind;

    public SmsBroadcastReceiver(SdkListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = ACTION.equals(intent.getAction()) ? intent.getStringExtra(EXTRA_MESSAGE) : null;
        Matcher code = message == null ? null : CODE.matcher(message);
        if (code != null && code.find()) {
            listener.onCodeReceived(code.group());
        }
    }
}
