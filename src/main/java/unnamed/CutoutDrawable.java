/*
 * A Material shape drawable that punches a rectangular hole in its own fill. It draws the shape,
 * then erases the cutout rectangle with a DST_OUT paint. The erase only stays within this drawable
 * when it renders into its own layer, so draw either puts the host view on a hardware layer or
 * wraps drawing in a canvas save layer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class CutoutDrawable extends MaterialShapeDrawable {
  public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final RectF cutoutBounds;
  public int saveCount;

  public CutoutDrawable() {
    this(null);
  }

  public CutoutDrawable(ShapeAppearanceModel shapeAppearanceModel) {
    super(shapeAppearanceModel == null ? new ShapeAppearanceModel() : shapeAppearanceModel);
    clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    clearPaint.setColor(Color.WHITE);
    // DST_OUT removes destination pixels wherever this opaque paint lands, so the white colour
    // itself never shows.
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    cutoutBounds = new RectF();
  }

  public void setCutout(float left, float top, float right, float bottom) {
    // Invalidates only when some coordinate changes, so repeated calls with the same rectangle
    // cause no redraw.
    if (left != cutoutBounds.left
        || top != cutoutBounds.top
        || right != cutoutBounds.right
        || bottom != cutoutBounds.bottom) {
      cutoutBounds.set(left, top, right, bottom);
      invalidateSelf();
    }
  }

  @Override
  public void draw(Canvas canvas) {
    Drawable.Callback callback = getCallback();
    if (callback instanceof View) {
      View view = (View) callback;
      if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }
    } else {

      // Without a view host, an offscreen layer the size of the canvas keeps the erase from
      // clearing content drawn beneath this drawable.
      saveCount =
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
              ? canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null)
              : canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
    }
    super.draw(canvas);
    canvas.drawRect(cutoutBounds, clearPaint);

    // Restores only when the layer was saved above, matching the branch taken at the start of
    // draw.
    if (!(getCallback() instanceof View)) {
      canvas.restoreToCount(saveCount);
    }
  }
}
