/*
 * The first and third rows exchange red and blue, so pure red (255, 0, 0) becomes pure blue; green
 * and alpha pass through.
 */
package unnamed;

import android.content.Context;

/**
 * Red and blue swapped.
 */
public class EleventhFilter extends FilterBase {
    public EleventhFilter(Context context) {
        super(new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0});
    }
}
