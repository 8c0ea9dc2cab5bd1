package unnamed;

import android.content.Context;

/**
 * Channels rotated: red from green, green from blue, blue from red.
 */
public class FourteenthFilter extends FilterBase {
    public FourteenthFilter(Context context) {
        super(new float[]{
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0});
    }
}
