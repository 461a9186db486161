/*
 * The shared settings.
 */
package settings;

public final class Settings {
    public static final Settings INSTANCE = new Settings();
}
