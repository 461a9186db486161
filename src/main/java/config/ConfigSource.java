/*
 * A source of configuration.
 */
package config;

public class ConfigSource {
}
