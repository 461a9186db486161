/*
 * Stand-in for CameraX's capture callback base.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;

public abstract class CaptureCallbackBase extends CameraCaptureSession.CaptureCallback {
}
