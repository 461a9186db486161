/*
 * A message delivered to the app's messaging receiver: the intent that carried it.
 */
package messaging;

import android.content.Intent;

public class IncomingMessage {
    public final Intent intent;

    public IncomingMessage(Intent intent) {
        this.intent = intent;
    }
}
