/*
 * Stand-in for the media player's (ExoPlayer, not in this program) DRM provisioning request.
 */
package drm;

public final class ProvisioningRequest {
}
