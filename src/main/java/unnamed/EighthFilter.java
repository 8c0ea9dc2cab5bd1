/*
 * Adds 60 to red, green and blue, clipped at 255, so 100 becomes 160 and 200 becomes 255; alpha is
 * kept.
 */
package unnamed;

import android.content.Context;

/**
 * Brighter.
 */
public class EighthFilter extends FilterBase {
    public EighthFilter(Context context) {
        super(new float[]{
                1, 0, 0, 0, 60,
                0, 1, 0, 0, 60,
                0, 0, 1, 0, 60,
                0, 0, 0, 1, 0});
    }
}
