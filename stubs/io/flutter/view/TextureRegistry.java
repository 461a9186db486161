/*
 * Stand-in for Flutter's TextureRegistry: only its SurfaceProducer, a surface that the engine
 * draws from.
 */
package io.flutter.view;

import android.view.Surface;

public interface TextureRegistry {
    interface SurfaceProducer {
        Surface getSurface();

        long id();

        void release();

        int getWidth();

        int getHeight();

        void setSize(int width, int height);

        void scheduleFrame();
    }
}
