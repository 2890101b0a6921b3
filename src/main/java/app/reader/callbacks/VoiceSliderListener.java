/*
 * Seeks voice playback when the user drags the slider. Current speech stops, the rounded value
 * becomes the current index and the replay counter resets. SpeakNextRunnable is then scheduled on
 * the voice's handler after 200 ms.
 */
package app.reader.callbacks;

import com.google.android.material.slider.Slider;
import com.elvavia.truyenhd.ui.chuong.ChuongPlay;
import com.elvavia.truyenhd.ui.chuong.PlayVoice;

public class VoiceSliderListener implements Slider.OnChangeListener {
    public final ChuongPlay play;

    public VoiceSliderListener(ChuongPlay play) {
        this.play = play;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        if (fromUser) {
            PlayVoice voice = play.playVoice;
            // When playVoice is null, the drag is ignored and nothing is scheduled.
            if (voice != null) {
                voice.stopSpeaking();
                play.playVoice.setCurrentIndex(Math.round(value));
                PlayVoice currentVoice = play.playVoice;
                currentVoice.replayCount = 0;
                currentVoice.handler.postDelayed(new SpeakNextRunnable(currentVoice), 200L);
            }
        }
    }
}
