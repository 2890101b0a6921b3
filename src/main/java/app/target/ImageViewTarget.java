/*
 * Shows load results in an ImageView. Placeholder and error drawables go straight to the view.
 * Loaded resources go through updateResource, which delegates to the subclass's setResource and
 * starts any Animatable result. The current Animatable is kept so that onStart and onStop can
 * resume or pause it.
 */
package app.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.callback.Listener;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {

  public Animatable animatable;

  public ImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    updateResource(null);
    view.setImageDrawable(placeholder);
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    updateResource(null);
    view.setImageDrawable(errorDrawable);
  }

  @Override
  public void onResourceReady(Z resource, Listener<? super Z> transition) {
    updateResource(resource);
  }

  @Override
  public void onResourceCleared(Drawable placeholder) {
    threadChecker.assertMainThread();
    if(animatable != null) {
      animatable.stop();
    }
    // Clearing stops the old animation first so it does not keep running after the view shows the
    // placeholder.
    updateResource(null);
    view.setImageDrawable(placeholder);
  }

  /**
   * Displays the given resource in the {@link ImageView}.
   *
   * @param resource The resource to display, or null.
   */
  public abstract void setResource(Z resource);

  public final void updateResource(Z resource) {
    setResource(resource);
    // A non-animatable resource or null drops the reference, so onStart never restarts a stale
    // animation.
    if(resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  @Override public void onStart() {
    if(animatable != null) {
      animatable.start();
    }
  }

  @Override public void onStop() {
    if(animatable != null) {
      animatable.stop();
    }
  }
}
