/*
 * Formats the slider's value label as the current sentence over the last sentence index.
 */
package app.reader.callbacks;

import com.google.android.material.slider.LabelFormatter;
import com.elvavia.truyenhd.ui.chuong.ChuongPlay;

public class ChuongLabelFormatter implements LabelFormatter {
    public final ChuongPlay chuongPlay;

    public ChuongLabelFormatter(ChuongPlay chuongPlay) {
        this.chuongPlay = chuongPlay;
    }

    @Override
    public String getFormattedValue(float value) {
        // Both sides are zero-based indices; value 4.6 with 10 sentences shows "5/9".
        return Math.round(value) + "/" + (chuongPlay.playVoice.sentenceCount - 1);
    }
}
