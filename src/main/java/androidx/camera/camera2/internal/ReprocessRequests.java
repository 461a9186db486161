/*
 * Wraps CameraDevice.createReprocessCaptureRequest, building a reprocess request builder from a
 * completed capture result; device errors surface as CameraAccessException.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public abstract class ReprocessRequests {
   public static CaptureRequest.Builder create(CameraDevice device, TotalCaptureResult result) throws CameraAccessException {
      return device.createReprocessCaptureRequest(result);
   }
}
