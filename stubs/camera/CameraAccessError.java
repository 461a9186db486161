/*
 * Stand-in for CameraX's CameraAccessExceptionCompat: a camera access failure as a checked error.
 */
package camera;

import android.hardware.camera2.CameraAccessException;

public class CameraAccessError extends Exception {
    public CameraAccessError(CameraAccessException cause) {
        super(cause);
    }

    public static CameraAccessError wrap(CameraAccessException cause) {
        return new CameraAccessError(cause);
    }
}
