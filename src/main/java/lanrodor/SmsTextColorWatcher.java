/*
 * Recolors the LanroDor send button as the input changes: blank text gets the theme's theme_color1
 * color and any visible text gets primary_mix. Only afterTextChanged does anything.
 */
package lanrodor;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.sms.person.send.LanroDor;

public class SmsTextColorWatcher implements TextWatcher {
    public final LanroDor activity;

    public SmsTextColorWatcher(LanroDor activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed length decides, so input of only spaces, such as "   ", counts as empty and
        // keeps the blank color.
        if (!(s.toString().trim().length() > 0)) {
            TypedValue tvColor1 = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.theme_color1, tvColor1, true);
            activity.sendButton.setTextColor(tvColor1.data);
        } else {
            activity.sendButton.setTextColor(
                    activity.getResources().getColor(R.color.primary_mix));
        }
    }
}
