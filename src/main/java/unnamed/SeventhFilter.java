/*
 * Each row sums to 1, so greys stay unchanged. Colour is pushed away from grey: (200,100,100)
 * becomes about (255,79,79).
 */
package unnamed;

import android.content.Context;

/**
 * Vivid: doubled saturation.
 */
public class SeventhFilter extends FilterBase {
    public SeventhFilter(Context context) {
        super(new float[]{
                1.787f, -0.715f, -0.072f, 0, 0,
                -0.213f, 1.285f, -0.072f, 0, 0,
                -0.213f, -0.715f, 1.928f, 0, 0,
                0, 0, 0, 1, 0});
    }
}
