/*
 * Red times 0.7, green times 0.9, blue times 1.2 plus 30. Grey 100 becomes (70,90,150).
 */
package unnamed;

import android.content.Context;

/**
 * Cool: more blue, less red.
 */
public class SixthFilter extends FilterBase {
    public SixthFilter(Context context) {
        super(new float[]{
                0.7f, 0, 0, 0, 0,
                0, 0.9f, 0, 0, 0,
                0, 0, 1.2f, 0, 30,
                0, 0, 0, 1, 0});
    }
}
