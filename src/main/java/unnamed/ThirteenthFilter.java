/*
 * Red and blue times 0.7, green plus 80. Grey 100 becomes (70,180,70).
 */
package unnamed;

import android.content.Context;

/**
 * Green tint.
 */
public class ThirteenthFilter extends FilterBase {
    public ThirteenthFilter(Context context) {
        super(new float[]{
                0.7f, 0, 0, 0, 0,
                0, 1, 0, 0, 80,
                0, 0, 0.7f, 0, 0,
                0, 0, 0, 1, 0});
    }
}
