/*
 * Stand-in for CameraX's MutableOptionsBundle: b = create, o = insertOption.
 */
package androidx.camera.core.impl;

public class m0_2 extends o0_2 {
    public static m0_2 b() {
        return new m0_2();
    }

    public void o(c_2 option, Object value) {
        options.put(option, value);
    }
}
