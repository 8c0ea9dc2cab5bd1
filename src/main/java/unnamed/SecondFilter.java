/*
 * Sets each colour channel to 0.299R + 0.587G + 0.114B. Pure red 255 turns to grey 76, and white
 * stays white.
 */
package unnamed;

import android.content.Context;

/**
 * Grey.
 */
public class SecondFilter extends FilterBase {
    public SecondFilter(Context context) {
        super(new float[]{
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0, 0, 0, 1, 0});
    }
}
