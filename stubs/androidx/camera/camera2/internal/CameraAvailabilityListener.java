/*
 * Stand-in for CameraX's camera availability listener.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraManager;

public abstract class CameraAvailabilityListener extends CameraManager.AvailabilityCallback {
}
