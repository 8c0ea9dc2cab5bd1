/*
 * Scales red, green and blue by 0.6 and keeps alpha, so 200 in any channel becomes 120.
 */
package unnamed;

import android.content.Context;

/**
 * Darker.
 */
public class NinthFilter extends FilterBase {
    public NinthFilter(Context context) {
        super(new float[]{
                0.6f, 0, 0, 0, 0,
                0, 0.6f, 0, 0, 0,
                0, 0, 0.6f, 0, 0,
                0, 0, 0, 1, 0});
    }
}
