/*
 * Stand-in for Firebase messaging's CloudMessage: the intent that carried a message.
 */
package messaging;

import android.content.Intent;

public class IncomingMessage {
    public final Intent intent;

    public IncomingMessage(Intent intent) {
        this.intent = intent;
    }
}
