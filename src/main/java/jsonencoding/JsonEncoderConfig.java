/*
 * Settings of the JSON log encoder.
 */
package jsonencoding;

public final class JsonEncoderConfig {
    public boolean enabled;
}
