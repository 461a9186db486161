/*
 * Stand-in for the Flutter embedding's back-gesture method handler: it keeps the holder of its
 * channel.
 */
package androidx.camera.camera2.internal;

public class BackGestureHandler {
    public final int kind;
    public final Object owner;

    public BackGestureHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
