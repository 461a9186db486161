/*
 * Captures the shared Settings.INSTANCE once, at construction, and exposes it through a final
 * field.
 */
package config;

import settings.Settings;

/**
 * The settings holder class.
 */
public class SettingsHolder {
	/**
	 * The settings.
	 */
	public final Settings settings;

	/**
	 * Initializes a new instance of the SettingsHolder class.
	 */
	public SettingsHolder() {
		this.settings = Settings.INSTANCE;
	}
}
