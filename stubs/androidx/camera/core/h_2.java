/*
 * Stand-in for CameraX's ImmutableImageInfo: b = tag bundle, c = timestamp.
 */
package androidx.camera.core;

import android.graphics.Matrix;

import androidx.camera.core.impl.d1_2;

public final class h_2 {
    public final d1_2 tagBundle;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransform;

    public h_2(d1_2 tagBundle, long timestamp, int rotationDegrees, Matrix sensorToBufferTransform) {
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        this.sensorToBufferTransform = sensorToBufferTransform;
    }

    public d1_2 b() {
        return tagBundle;
    }

    public long c() {
        return timestamp;
    }
}
