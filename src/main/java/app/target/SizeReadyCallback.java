package app.target;

/**
 * Receives a target's size; SizedTarget calls it at once from getSize.
 */
public interface SizeReadyCallback {
  /**
   * Called with the size of the target.
   *
   * @param width  The width of the target.
   * @param height The height of the target.
   */
  void onSizeReady(int width, int height);
}
