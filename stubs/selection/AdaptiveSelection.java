/*
 * Stand-in for the media player's (ExoPlayer, not in this program) adaptive track selection:
 * several tracks, switched by bandwidth. No bitrates are known here, so each definition gets no
 * adaptation checkpoints.
 */
package selection;

import bandwidth.BandwidthEstimator;
import com.google.common.collect.ImmutableList;
import media.MediaTrackGroup;
import timing.TimeSource;

public class AdaptiveSelection extends BaseSelection {
    public final BandwidthEstimator bandwidthMeter;

    public AdaptiveSelection(MediaTrackGroup group, int[] tracks, int type, BandwidthEstimator bandwidthMeter,
                             long minDurationForQualityIncreaseMs, long maxDurationForQualityDecreaseMs,
                             long minDurationToRetainAfterDiscardMs, int maxWidthToDiscard, int maxHeightToDiscard,
                             float bandwidthFraction, float bufferedFractionToLiveEdgeForQualityIncrease,
                             ImmutableList<?> adaptationCheckpoints, TimeSource clock) {
        super(group, tracks, type);
        this.bandwidthMeter = bandwidthMeter;
    }

    public static ImmutableList<ImmutableList<Object>> adaptationCheckpoints(SelectionDefinition[] definitions) {
        ImmutableList.Builder<ImmutableList<Object>> checkpoints = ImmutableList.builder();
        for (int i = 0; i < definitions.length; i++) {
            checkpoints.add(ImmutableList.of());
        }
        return checkpoints.build();
    }
}
