/*
 * Moves reading to the sentence the user drags the slider to. The rounded value becomes the view
 * model's page index, speech restarts, and the web view highlights and scrolls to that sentence;
 * changes made by code are ignored.
 */
package app.reader.callbacks;

import android.util.Log;

import com.elvavia.truyenhd.ui.chuong.Chuong;

public class ChuongSliderListener implements com.google.android.material.slider.Slider.OnChangeListener {
    public final Chuong chuong;

    public ChuongSliderListener(Chuong chuong) {
        this.chuong = chuong;
    }

    @Override
    public void onValueChange(com.google.android.material.slider.Slider slider, float value, boolean fromUser) {
        Log.e("loglogx",value+"/"+fromUser);
        if (fromUser) {
            // Math.round maps 3.6 to 4, and the index is stored before restartSpeech runs.
            chuong.viewModel.setPageIndex(Math.round(value));
            chuong.restartSpeech();
            ChapViewHelper.highlightSentence(chuong, chuong.webView, Math.round(value), chuong.viewModel.pageCount);
        }

    }
}
