/*
 * Stand-in for CameraX's SettableImageProxy: an image with its own resolution, info and crop
 * rectangle.
 */
package androidx.camera.core;

import android.graphics.Rect;
import android.util.Size;

public final class SettableImageProxy implements ImageProxy {
    public final ImageProxy image;
    public final Size resolution;
    public final ImmutableImageInfo info;
    public Rect cropRect;

    public SettableImageProxy(ImageProxy image, Size resolution, ImmutableImageInfo info) {
        this.image = image;
        this.resolution = resolution;
        this.info = info;
    }

    @Override
    public ImmutableImageInfo getImageInfo() {
        return info;
    }

    @Override
    public void close() {
        image.close();
    }

    public void setCropRect(Rect cropRect) {
        // Copied but not clipped to the image bounds, unlike CameraX, which intersects them.
        this.cropRect = cropRect == null ? null : new Rect(cropRect);
    }
}
