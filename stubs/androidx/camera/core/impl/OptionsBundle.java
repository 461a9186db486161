/*
 * Stand-in for CameraX's readable Config: a = copy of another config, g = retrieveOption, which
 * throws IllegalArgumentException for an absent option.
 */
package androidx.camera.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionsBundle {
    public final Map<ConfigOption, Object> options = new LinkedHashMap<>();

    public static OptionsBundle a(OptionsBundle config) {
        OptionsBundle copy = new OptionsBundle();
        copy.options.putAll(config.options);
        return copy;
    }

    public Object g(ConfigOption option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return options.get(option);
    }
}
