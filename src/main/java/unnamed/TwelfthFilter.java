/*
 * Red plus 80, green and blue times 0.7. Grey 100 becomes (180,70,70).
 */
package unnamed;

import android.content.Context;

/**
 * Red tint.
 */
public class TwelfthFilter extends FilterBase {
    public TwelfthFilter(Context context) {
        super(new float[]{
                1, 0, 0, 0, 80,
                0, 0.7f, 0, 0, 0,
                0, 0, 0.7f, 0, 0,
                0, 0, 0, 1, 0});
    }
}
