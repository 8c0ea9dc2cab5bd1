/*
 * Boosts each channel with small cross-subtractions, giving a bluish lift. Grey 100 becomes about
 * (131,113,145).
 */
package unnamed;

import android.content.Context;

/**
 * Polaroid.
 */
public class SixteenthFilter extends FilterBase {
    public SixteenthFilter(Context context) {
        super(new float[]{
                1.438f, -0.062f, -0.062f, 0, 0,
                -0.122f, 1.378f, -0.122f, 0, 0,
                -0.016f, -0.016f, 1.483f, 0, 0,
                0, 0, 0, 1, 0});
    }
}
