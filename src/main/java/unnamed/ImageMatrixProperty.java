/*
 * Exposes an ImageView's image matrix as a Property, so it can be read and set by name-free
 * property access such as animators.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    /**
     * Reused by get, so every returned Matrix is this same object, overwritten by the next get;
     * copy it to keep a value.
     */
    public final Matrix matrix = new Matrix();

    @Override
    public Matrix get(ImageView view) {
        matrix.set(view.getImageMatrix());
        return matrix;
    }

    @Override
    public void set(ImageView object, Matrix value) {
        object.setImageMatrix(value);
    }
}
