/*
 * Opens the system Accessibility settings screen when the view is clicked, launching it through
 * the ChuongPlay instance passed to the constructor.
 */
package app.reader.callbacks;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.elvavia.truyenhd.ui.chuong.ChuongPlay;

public class SettingsClickListener implements View.OnClickListener {
    public final ChuongPlay play;

    public SettingsClickListener(ChuongPlay play) {
        this.play = play;
    }

    @Override
    public void onClick(View v) {
        // Mở cài đặt 'Khả năng sử dụng'
        Intent accessibilityIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        play.startActivity(accessibilityIntent);
    }
}
