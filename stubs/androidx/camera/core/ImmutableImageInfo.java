/*
 * Stand-in for CameraX's ImmutableImageInfo: the tag bundle, timestamp, rotation and sensor
 * transform of a captured image.
 */
package androidx.camera.core;

import android.graphics.Matrix;

import androidx.camera.core.impl.TagBundle;

/**
 * Rotation and transform have no getters here, unlike CameraX's getRotationDegrees and
 * getSensorToBufferTransformMatrix.
 */
public final class ImmutableImageInfo {
    public final TagBundle tagBundle;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransform;

    public ImmutableImageInfo(TagBundle tagBundle, long timestamp, int rotationDegrees, Matrix sensorToBufferTransform) {
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        this.sensorToBufferTransform = sensorToBufferTransform;
    }

    public TagBundle getTagBundle() {
        return tagBundle;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
