/*
 * Holds a MaterialButton's background settings and reaches into its layered background for the
 * MaterialShapeDrawables inside it. Lookups depend on how layerDrawable is nested. On Lollipop and
 * later, layer 0 is an InsetDrawable wrapping a LayerDrawable whose layers 0 and 1 hold the
 * shapes; earlier, those shapes sit directly in layers 0 and 1. setShapeAppearance and updateTint
 * apply settings only to those drawables that exist.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Helper for handling {@link MaterialButton} specific behavior such as background drawable and
 * stroke color.
 */
public class MaterialButtonHelper {

  /**
   * Decided once at class load; selects which layer nesting getLayerDrawable expects.
   */
  public static final boolean lollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

  public final MaterialButton button;
  public ShapeAppearanceModel shapeAppearance;
  public int insetTop;
  public int insetBottom;
  public int insetLeft;
  public int insetRight;

  public boolean fillEnabled;
  public int cornerRadius;
  public int strokeWidth;
  public PorterDuff.Mode tintMode;
  public ColorStateList backgroundTint;
  public ColorStateList strokeColor;
  public ColorStateList rippleColor;
  public Drawable fillDrawable;
  public LayerDrawable layerDrawable;
  public boolean useSurfaceColor = false;
  public boolean checked = false;
  public boolean pressed = false;

  public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
    this.button = button;
    this.shapeAppearance = shapeAppearanceModel;
  }

  public void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
    this.shapeAppearance = shapeAppearance;
    // Each target is looked up afresh, and a missing one is skipped, so the call also works before
    // layerDrawable is set.
    if (getBackgroundDrawable() != null) {
      getBackgroundDrawable().setShapeAppearanceModel(shapeAppearance);
    }
    if (getRippleDrawable() != null) {
      getRippleDrawable().setShapeAppearanceModel(shapeAppearance);
    }
    if (getShapeDrawable() != null) {
      getShapeDrawable().setShapeAppearanceModel(shapeAppearance);
    }
  }


  public MaterialShapeDrawable getShapeDrawable() {
    // Needs at least two layers; with three or more the shape is at index 2, with exactly two at
    // index 1.
    if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
      return null;
    }
    if (layerDrawable.getNumberOfLayers() > 2) {
      return (MaterialShapeDrawable) layerDrawable.getDrawable(2);
    }
    return (MaterialShapeDrawable) layerDrawable.getDrawable(1);
  }

  public MaterialShapeDrawable getBackgroundDrawable() {
    return getLayerDrawable(false);
  }

  /**
   * true picks inner index 0 and false index 1. The casts assume the nesting above, so any other
   * layer layout throws ClassCastException.
   */
  public final MaterialShapeDrawable getLayerDrawable(boolean rippleUtils) {
    if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
      return null;
    }

    if (lollipopOrLater) {
      return (MaterialShapeDrawable)
          ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable())
              .getDrawable(rippleUtils ? 0 : 1);
    }
    return (MaterialShapeDrawable) layerDrawable.getDrawable(rippleUtils ? 0 : 1);
  }

  public final MaterialShapeDrawable getRippleDrawable() {
    return getLayerDrawable(true);
  }

  /**
   * Sets strokeWidth and strokeColor on the background shape, and the same width on the index-0
   * shape in the surface colour or transparent, chosen by useSurfaceColor. Without a background
   * shape nothing changes, even if the other exists.
   */
  public final void updateTint() {
    MaterialShapeDrawable backgroundDrawable = getBackgroundDrawable();
    MaterialShapeDrawable rippleDrawable = getRippleDrawable();
    if (backgroundDrawable != null) {
      backgroundDrawable.setStroke(strokeWidth, strokeColor);

      if (rippleDrawable != null) {
        // colorSurface is read from the button's theme on every call, so a theme change takes
        // effect the next time this runs.
        int rippleColor = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
        rippleDrawable.setStroke(strokeWidth, rippleColor);
      }
    }
  }
}
