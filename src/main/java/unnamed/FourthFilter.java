/*
 * Inverts the red, green and blue channels, turning each value v into 255 minus v, and keeps alpha
 * unchanged.
 */
package unnamed;

import android.content.Context;

/**
 * Negative.
 */
public class FourthFilter extends FilterBase {
    public FourthFilter(Context context) {
        // For example, red 200 becomes -1 × 200 + 255 = 55.
        super(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }
}
