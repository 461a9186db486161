/*
 * Stand-in for CameraX's SettableImageProxy: an image with its own resolution, info and crop
 * rectangle (d = setCropRect).
 */
package androidx.camera.core;

import android.graphics.Rect;
import android.util.Size;

public final class h1_2 implements v0_2 {
    public final v0_2 image;
    public final Size resolution;
    public final h_2 info;
    public Rect cropRect;

    public h1_2(v0_2 image, Size resolution, h_2 info) {
        this.image = image;
        this.resolution = resolution;
        this.info = info;
    }

    @Override
    public h_2 o() {
        return info;
    }

    public void d(Rect cropRect) {
        this.cropRect = cropRect == null ? null : new Rect(cropRect);
    }
}
