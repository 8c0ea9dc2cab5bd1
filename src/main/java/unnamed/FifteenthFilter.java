/*
 * Every row sums to 1, so greys are unchanged, while pure red (255, 0, 0) becomes about (166, 38,
 * 38).
 */
package unnamed;

import android.content.Context;

/**
 * Muted: half saturation.
 */
public class FifteenthFilter extends FilterBase {
    public FifteenthFilter(Context context) {
        super(new float[]{
                0.650f, 0.293f, 0.057f, 0, 0,
                0.150f, 0.793f, 0.057f, 0, 0,
                0.150f, 0.293f, 0.557f, 0, 0,
                0, 0, 0, 1, 0});
    }
}
