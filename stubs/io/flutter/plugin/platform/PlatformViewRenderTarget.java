/*
 * Stand-in for Flutter's PlatformViewRenderTarget: d = id, b = resize.
 */
package io.flutter.plugin.platform;

import android.view.Surface;

public interface PlatformViewRenderTarget {
    Surface getSurface();

    long d();

    void release();

    int getWidth();

    int getHeight();

    void b(int width, int height);

    void scheduleFrame();
}
