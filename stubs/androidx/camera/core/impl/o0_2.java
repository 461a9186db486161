/*
 * Stand-in for CameraX's readable Config: a = copy of another config, g = retrieveOption, which
 * throws IllegalArgumentException for an absent option.
 */
package androidx.camera.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;

public class o0_2 {
    public final Map<c_2, Object> options = new LinkedHashMap<>();

    public static o0_2 a(o0_2 config) {
        o0_2 copy = new o0_2();
        copy.options.putAll(config.options);
        return copy;
    }

    public Object g(c_2 option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return options.get(option);
    }
}
