/*
 * Multiplies each channel by 1.5 and subtracts 64. 128 stays 128, 64 becomes 32, 42 or less clips
 * to 0, and 214 or more clips to 255.
 */
package unnamed;

import android.content.Context;

/**
 * More contrast.
 */
public class TenthFilter extends FilterBase {
    public TenthFilter(Context context) {
        super(new float[]{
                1.5f, 0, 0, 0, -64,
                0, 1.5f, 0, 0, -64,
                0, 0, 1.5f, 0, -64,
                0, 0, 0, 1, 0});
    }
}
