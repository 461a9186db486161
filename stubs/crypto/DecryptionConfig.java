/*
 * Stand-in for the media player's (ExoPlayer, not in this program) DRM crypto config.
 */
package crypto;

public interface DecryptionConfig {
}
