/*
 * Stand-in for Play services' one-way messenger request: its id, what (the request code), data
 * and flags.
 */
package messaging;

import android.os.Bundle;

public class MessageRequest {
    public final int id;
    public final int what;
    public final Bundle data;
    public final int flags;

    public MessageRequest(int id, int what, Bundle data, int flags) {
        this.id = id;
        this.what = what;
        this.data = data;
        this.flags = flags;
    }
}
