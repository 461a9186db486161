/*
 * Stand-in for the media player's (ExoPlayer, not in this program) DRM key request.
 */
package drm;

public final class LicenseRequest {
}
