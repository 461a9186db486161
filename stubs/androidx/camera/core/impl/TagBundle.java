/*
 * Stand-in for CameraX's TagBundle: the tags that travel with a captured image.
 */
package androidx.camera.core.impl;

public final class TagBundle {
}
