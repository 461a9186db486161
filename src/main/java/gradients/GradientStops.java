/*
 * The colors of a gradient and the offsets where they stand: given lists, or start, center and
 * end at 0, 0.5 and 1, or start and end at 0 and 1.
 */
package gradients;

import java.util.List;

public final class GradientStops {
    public final int[] colors;
    public final float[] offsets;

    public GradientStops(List colors, List offsets) {
        this.colors = new int[colors.size()];
        this.offsets = new float[offsets.size()];
        for (int i = 0; i < this.colors.length; i++) {
            this.colors[i] = (Integer) colors.get(i);
            this.offsets[i] = (Float) offsets.get(i);
        }
    }

    public GradientStops(int start, int center, int end) {
        colors = new int[]{start, center, end};
        offsets = new float[]{0.0f, 0.5f, 1.0f};
    }

    public GradientStops(int start, int end) {
        colors = new int[]{start, end};
        offsets = new float[]{0.0f, 1.0f};
    }
}
