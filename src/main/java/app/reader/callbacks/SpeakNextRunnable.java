/*
 * Self-rescheduling step of sentence-by-sentence text-to-speech. Every 350 ms it checks whether
 * the engine is idle; if so, it speaks the next sentence and advances currentIndex. At the last
 * sentence, it stops playing and requests the next chapter instead.
 */
package app.reader.callbacks;

import android.os.Handler;
import android.speech.tts.TextToSpeech;


import com.elvavia.truyenhd.ui.chuong.PlayVoice;

public class SpeakNextRunnable implements Runnable {
    public final PlayVoice voice;

    public SpeakNextRunnable(PlayVoice voice) {
        this.voice = voice;
    }

    @Override
    public void run() {
        // While the engine is still speaking nothing advances; the runnable just polls again.
        if (!voice.tts.isSpeaking()) {
            voice.dispatchPlaybackEvent(6);

            if (voice.currentIndex <= voice.sentenceCount - 2) {
                voice.tts.speak(voice.sentences[voice.currentIndex + 1], TextToSpeech.QUEUE_FLUSH, null, "");
            }

            // At the last index, sentenceCount - 1, playing is cleared and the next-chapter load
            // is posted rather than run inline.
            if (voice.currentIndex == voice.sentenceCount - 1) {
                voice.playing = false;
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                voice.dispatchPlaybackEvent(3);
                                voice.loadAdjacentChapter("next");
                            }
                        }, 0);
            }

            if (voice.currentIndex <= voice.sentenceCount - 2) {
                voice.currentIndex++;
            }
        }

        // Reposts itself only while playing. With 10 sentences, reaching index 9 clears playing
        // above, so the loop ends there.
        if (voice.currentIndex <= voice.sentenceCount - 1 && voice.playing) {
            voice.replayCount++;
            voice.handler.postDelayed(this, 350);
        }
    }
}
