/*
 * Outputs twice the luma minus 128 in every channel. Luma 64 gives 0, 128 stays 128, and 192 or
 * more clips to 255.
 */
package unnamed;

import android.content.Context;

/**
 * Hard black and white.
 */
public class SeventeenthFilter extends FilterBase {
    public SeventeenthFilter(Context context) {
        super(new float[]{
                0.598f, 1.174f, 0.228f, 0, -128,
                0.598f, 1.174f, 0.228f, 0, -128,
                0.598f, 1.174f, 0.228f, 0, -128,
                0, 0, 0, 1, 0});
    }
}
