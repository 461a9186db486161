/*
 * Stand-in for CameraX's MutableOptionsBundle: b = create, o = insertOption.
 */
package androidx.camera.core.impl;

public class m0_2 extends OptionsBundle {
    public static m0_2 b() {
        return new m0_2();
    }

    public void o(ConfigOption option, Object value) {
        options.put(option, value);
    }
}
