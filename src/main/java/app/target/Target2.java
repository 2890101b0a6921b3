package app.target;

import android.graphics.drawable.Drawable;

import app.callback.Listener;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;

/**
 * Receives the load, failure and clear callbacks of one request, reports its size, and holds that
 * request. getSize may keep the callback until the size is known; removeCallback cancels that.
 * setRequest and getRequest store and return the request, and getRequest returns null before any
 * is set. Lifecycle callbacks come from LifecycleListener.
 */
public interface Target2<R> extends LifecycleListener {
  /**
   * Callback indicating the resource load has started.
   *
   * @param placeholder The placeholder {@link Drawable} to show while loading.
   */
  void onLoadStarted(Drawable placeholder);

  /**
   * Callback indicating that the load has failed.
   *
   * @param errorDrawable The {@link Drawable} to show for the failed load.
   */
  void onLoadFailed(Drawable errorDrawable);

  /**
   * Callback indicating that the resource has been cleared.
   *
   * @param placeholder The placeholder {@link Drawable} to show instead.
   */
  void onResourceCleared(Drawable placeholder);

  /**
   * Callback indicating that the load has succeeded.
   *
   * @param resource   The loaded resource.
   * @param transition The listener passed along with the resource.
   */
  void onResourceReady(R resource, Listener<? super R> transition);

  /**
   * Reports the size of this target to the given callback.
   *
   * @param cb The callback to receive the size.
   * @see #removeCallback(SizeReadyCallback)
   */
  void getSize(SizeReadyCallback cb);

  /**
   * Stops the callback from being notified when the size is ready.
   *
   * @see #getSize(SizeReadyCallback)
   */
  void removeCallback(SizeReadyCallback cb);

  /**
   * Stores the request for this target.
   *
   * @param request The request to store.
   */
  void setRequest(Request request);

  /**
   * Returns the stored request.
   *
   * @return The request previously stored or null.
   */
  Request getRequest();
}
