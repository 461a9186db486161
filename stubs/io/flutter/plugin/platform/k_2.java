/*
 * Stand-in for Flutter's PlatformViewRenderTarget: d = id, b = resize.
 */
package io.flutter.plugin.platform;

import android.view.Surface;

public interface k_2 {
    Surface getSurface();

    long d();

    void release();

    int getWidth();

    int getHeight();

    void b(int width, int height);

    void scheduleFrame();
}
