/*
 * Declares two hooks a host can receive: a change in loading state and a request to retry.
 */
package app.chapter;

public interface ChapterActionCallback {
    void onLoadingChanged(boolean loading);
    void onRetry();
}
