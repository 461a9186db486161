/*
 * The config options naming a use case's target class and name.
 */
package options;

import androidx.camera.core.impl.ConfigOption;

public final class TargetOptions {
    public static final ConfigOption TARGET_CLASS = new ConfigOption("camerax.core.target.class", Class.class);
    public static final ConfigOption TARGET_NAME = new ConfigOption("camerax.core.target.name", String.class);
}
