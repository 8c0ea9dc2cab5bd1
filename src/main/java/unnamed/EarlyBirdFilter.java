/*
 * Each row gives one output channel as a weighted sum plus an offset, so black becomes (40, 30,
 * 20) and white about (255, 255, 199).
 */
package unnamed;

import android.content.Context;

/**
 * Warm and faded.
 */
public class EarlyBirdFilter extends FilterBase {
    public EarlyBirdFilter(Context context) {
        super(new float[]{
                0.8f, 0.1f, 0.1f, 0, 40,
                0.1f, 0.7f, 0.1f, 0, 30,
                0.1f, 0.1f, 0.5f, 0, 20,
                0, 0, 0, 1, 0});
    }
}
