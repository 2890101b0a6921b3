package app.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A target that displays a {@link Bitmap} in an
 * {@link ImageView}.
 */
public class BitmapImageViewTarget extends ImageViewTarget {
  /**
   * Expects a Bitmap from setResource; any other type throws ClassCastException.
   */
  public BitmapImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  public void setResource(Object resource) {
    Bitmap bitmap = (Bitmap) resource;
    ((ImageView) view).setImageBitmap(bitmap);
  }
}
