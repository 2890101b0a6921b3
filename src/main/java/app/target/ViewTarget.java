package app.target;

import android.view.View;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

/**
 * A target bound to one view: it keeps its request and reports the view's size once laid out.
 */
public abstract class ViewTarget<T extends View, Z> implements Target2<Z> {
  public final T view;
  public final ThreadChecker threadChecker = new ThreadChecker();
  public Request request;
  public SizeReadyCallback pending;

  public ViewTarget(T view) {
    this.view = view;
  }

  @Override
  public void getSize(SizeReadyCallback cb) {
    if (view.getWidth() > 0 && view.getHeight() > 0) {
      cb.onSizeReady(view.getWidth(), view.getHeight());
      return;
    }
    // Asks again after the view's next pass, unless removeCallback dropped the callback.
    pending = cb;
    view.post(() -> {
      if (pending == cb) {
        pending = null;
        getSize(cb);
      }
    });
  }

  @Override
  public void removeCallback(SizeReadyCallback cb) {
    if (pending == cb) {
      pending = null;
    }
  }

  @Override
  public void setRequest(Request request) {
    this.request = request;
  }

  @Override
  public Request getRequest() {
    return request;
  }

  @Override
  public void onDestroy() {
  }

  public static final class ThreadChecker {
    public void assertMainThread() {
      Util.assertMainThread();
    }
  }
}
