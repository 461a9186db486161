/*
 * A handler on the given looper; kind tells its users apart.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {
    public final int kind;

    public MainThreadHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
