package app.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A target that displays a {@link Drawable} in an {@link ImageView}.
 */
public class DrawableImageViewTarget extends ImageViewTarget {
  /**
   * Expects a Drawable from setResource; any other resource type throws ClassCastException.
   */
  public DrawableImageViewTarget(ImageView view) {
    super(view);
  }

  @Override public void setResource(Object resource) {
    Drawable drawable = (Drawable) resource;
    ((ImageView) view).setImageDrawable(drawable);
  }
}
