/*
 * Stand-in for CameraX's CameraManagerCompat state: the handler callbacks run on and the wrapper
 * kept per availability listener.
 */
package camera;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public final class CameraCallbacks {
    public final Handler handler;
    public final Map availabilityCallbacks = new HashMap();

    public CameraCallbacks(Handler handler) {
        this.handler = handler;
    }
}
