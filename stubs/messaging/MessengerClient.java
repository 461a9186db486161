/*
 * Stand-in for Play services' MessengerIpcClient. That service can't be had here, so each send
 * completes its result with an IOException at once, as the client does when no service answers.
 */
package messaging;

import android.content.Context;

import java.io.IOException;

import async.AsyncResult;

public class MessengerClient {
    private static MessengerClient instance;
    public int nextRequestId;
    public final Context context;

    private MessengerClient(Context context) {
        this.context = context;
    }

    public static synchronized MessengerClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerClient(context.getApplicationContext());
        }
        return instance;
    }

    public AsyncResult send(MessageRequest request) {
        AsyncResult result = new AsyncResult();
        result.setException(new IOException("MISSING_INSTANCEID_SERVICE"));
        return result;
    }
}
