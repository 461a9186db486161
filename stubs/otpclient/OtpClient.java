/*
 * Stand-in for Play services' SmsRetrieverClient. Play services can't be had here: starting the
 * retriever succeeds at once, and the one-time code then comes as the
 * com.google.android.gms.auth.api.phone.SMS_RETRIEVED broadcast that the app registers for.
 */
package otpclient;

import android.content.Context;

import tasks.PendingTask;

public class OtpClient {
    public OtpClient(Context context, Object api, Object options, Object settings) {
    }

    public PendingTask startListening() {
        return PendingTask.succeeded(null);
    }
}
