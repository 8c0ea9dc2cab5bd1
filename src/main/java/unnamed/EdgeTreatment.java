/*
 * Default edge treatment: draws an edge as one straight line to its full length and reports no
 * cut.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

public class EdgeTreatment {

  public void getEdgePath(float length, float interpolation, float size, ShapePath shapePath) {
    shapePath.lineTo(length, 0.0F);
  }

  public boolean isEdgeCut() {
    return false;
  }

}
