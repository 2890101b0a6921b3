/*
 * Playback operations a voice reader implements, from pausing to releasing.
 */
package app.reader.callbacks;

public interface PlaybackControls {
    void pause();
    void onScrollUpdate();
    void next();
    void onNoContent();
    void onStopPlayback();
    void release();
}
