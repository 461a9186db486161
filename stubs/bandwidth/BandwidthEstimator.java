/*
 * Stand-in for the media player's (ExoPlayer, not in this program) bandwidth meter.
 */
package bandwidth;

public interface BandwidthEstimator {
}
