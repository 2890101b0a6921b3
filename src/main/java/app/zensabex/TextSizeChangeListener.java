/*
 * Applies each slider change to the reader: the rounded value goes to the sheet's view model and
 * is saved in the given preferences.
 */
package app.zensabex;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * Stores the text size under the same key that ZensaBexSheet reads when it opens.
 */
public class TextSizeChangeListener implements Slider.OnChangeListener{
    public final ZensaBexSheet sheet;
    public final SharedPreferences preferences;

    public TextSizeChangeListener(ZensaBexSheet sheet, SharedPreferences preferences) {
        this.sheet = sheet;
        this.preferences = preferences;
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        Log.e("loglog", "value" + value);
        // Rounding turns the float slider value into an int, so 99.6 becomes 100 for both the view
        // model and the stored setting.
        sheet.viewModel.lockStateData.setValue(Math.round(value));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("truyenhd_setting_textsize", Math.round(value));
        editor.apply();
    }
}
