package app.reader.callbacks;

public interface PlaybackControls {
    void pause();
    void resume();
    void next();
    void previous();
    void stop();
    void release();
}
