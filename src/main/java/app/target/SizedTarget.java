/*
 * Target that reports a fixed size and otherwise ignores lifecycle and load events, keeping only
 * the Request it is given. Width and height are both Integer.MIN_VALUE, the value Glide uses for
 * Target.SIZE_ORIGINAL, so the constructor's check passes.
 */
package app.target;

import android.graphics.drawable.Drawable;

import app.request.SizeReceiver;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

public abstract class SizedTarget<T> implements Target2<T> {
  public final int width;
  public final int height;
  public Request request;

  public SizedTarget() {
    if(!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
              + " width: -2147483648 and height: -2147483648");
    }
    this.width = Integer.MIN_VALUE;
    this.height = Integer.MIN_VALUE;
  }

  @Override public void onLoadStarted(Drawable placeholder) {
    // Do nothing.
  }

  @Override public void onLoadFailed(Drawable errorDrawable) {
    // Do nothing.
  }

  /**
   * Nothing to remove, since getSize never holds on to a callback.
   */
  @Override public final void removeCallback(SizeReadyCallback cb) {
    // Do nothing.
  }

  /**
   * Answers at once with the fixed size; the callback must be a SizeReceiver or the cast throws
   * ClassCastException.
   */
  @Override public final void getSize(SizeReadyCallback cb) {
    ((SizeReceiver) cb).onSizeReady(width, height);
  }

  @Override public final void setRequest(Request request) {
    this.request = request;
  }

  @Override public final Request getRequest() {
    return request;
  }

  @Override public void onStart() {
    // Do nothing.
  }

  @Override public void onStop() {
    // Do nothing.
  }

  @Override public void onDestroy() {
    // Do nothing.
  }
}
