/*
 * Each output channel draws mostly on green plus an offset, so black becomes (50, 40, 30) and
 * white about (255, 255, 209).
 */
package unnamed;

import android.content.Context;

/**
 * Vintage: faded sepia.
 */
public class EighteenthFilter extends FilterBase {
    public EighteenthFilter(Context context) {
        super(new float[]{
                0.3f, 0.6f, 0.1f, 0, 50,
                0.25f, 0.55f, 0.1f, 0, 40,
                0.2f, 0.4f, 0.1f, 0, 30,
                0, 0, 0, 1, 0});
    }
}
