/*
 * Stand-in for CameraX's compat session state: the handler that camera callbacks run on.
 */
package app.camera;

import android.os.Handler;

public class HandlerHolder {
    public Handler handler;
}
