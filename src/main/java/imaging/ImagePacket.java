/*
 * A captured image with its rotation, transform, resolution and crop rectangle.
 */
package imaging;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

public final class ImagePacket {
    public Object image;
    public int rotation;
    public Matrix transform;
    public Size resolution;
    public Rect cropRect;
}
