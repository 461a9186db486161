/*
 * Stand-in for CameraX's camera availability listener.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraManager;

public abstract class w_2 extends CameraManager.AvailabilityCallback {
}
