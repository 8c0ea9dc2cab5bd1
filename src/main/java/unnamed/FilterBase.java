package unnamed;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * No filter. Each subclass is one colour transform, given as a 4x5 colour matrix.
 */
public class FilterBase {
    public final ColorMatrix colorMatrix;

    public FilterBase() {
        this.colorMatrix = null;
    }

    public FilterBase(float[] matrix) {
        this.colorMatrix = new ColorMatrix(matrix);
    }

    public ColorFilter getColorFilter() {
        return colorMatrix == null ? null : new ColorMatrixColorFilter(colorMatrix);
    }

    /** Wakes whoever waits for a frame drawn with this filter. */
    public void notifyFrame() {
        synchronized (this) {
            notifyAll();
        }
    }
}
