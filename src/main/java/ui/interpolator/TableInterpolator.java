/*
 * Maps input in [0, 1] piecewise-linearly through an evenly spaced table of values that subclasses
 * supply; inputs outside that range are clamped.
 */
package ui.interpolator;

import android.view.animation.Interpolator;

public abstract class TableInterpolator implements Interpolator {
  
  public final float[] values;
  public final float step;
  
  public TableInterpolator(float[] values) {
    this.values = values;
    step = (1f / (values.length - 1));
  }
  
  @Override
  public float getInterpolation(float v) {
    if (v >= 1f) return 1f;
    if (v <= 0f) return 0f;
    // E.g. with 5 values and v 0.3, index is 1, and the result is values[1] plus 0.2 of the gap to
    // values[2].
    int index = (int) (v * (values.length - 1));
    index = Math.min(index, (values.length-1) - 1);
    // linear interpolation between the two neighbouring table values
    return (v - (index * step)) / step * (values[index + 1] - values[index]) + values[index];
  }
  
}
