/*
 * Toggles a bookmark for the current taxonomy on each click, storing its name under its slug in a
 * private preferences file and switching the bookmark button's background to match. Saving can
 * also open a guide popup while the bookmark_add setting is enabled.
 */
package app.taxonomy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.taxonomy.Taxonomy;

import app.network.AppHelper;

public class BookmarkClickListener implements View.OnClickListener {
    public final Taxonomy taxonomy;

    public BookmarkClickListener(Taxonomy taxonomy) {
        this.taxonomy = taxonomy;
    }

    @Override
    public void onClick(View view) {
        // Start save to device
        SharedPreferences preferences = this.taxonomy.getSharedPreferences(
                "truyenhd_bookmark_keyword",
                0);
        // The editor collects the put or the remove from either branch, and the single apply at
        // the end writes it asynchronously.
        SharedPreferences.Editor editor = preferences.edit();

        // An empty or missing value means not bookmarked, so the click saves; any stored name
        // means the click removes it.
        String savedValue = preferences.getString(this.taxonomy.slug, "");
        if (savedValue.isEmpty()) {
            // Change button
            this.taxonomy.bookmarkButton.setBackgroundResource(R.drawable.btn_primary);
            // Save
            editor.putString(this.taxonomy.slug, this.taxonomy.name);
            // Show guide for the first time
            if (AppHelper.isSettingEnabled(this.taxonomy, "bookmark_add")) {
                // resetGuide is called for the bookmark_add key before the popup activity is
                // started with code 104 and the guide text.
                AppHelper.resetGuide(this.taxonomy, "bookmark_add");
                Intent intent = new Intent(this.taxonomy, Popup.class);
                intent.putExtra("code", 104);
                intent.putExtra("status", "Làm tốt lắm!<br><br>Bạn đã lưu thể loại đầu tiên của mình vào Bookmark.<br><br> Bạn có thể xem lại danh sách Bookmark của bạn tại Trang Chủ >> Sau đó click vào biểu tưởng Thể Loại 🏷 (bên cạnh biểu tượng Cài Đặt ⚙️ - trên cùng bên phải)");
                this.taxonomy.startActivity(intent);
            }
        } else {
            // Change button
            this.taxonomy.bookmarkButton.setBackgroundResource(R.drawable.btn_transparent_default);
            // Remove
            editor.remove(this.taxonomy.slug);
        }
        // Save to device
        editor.apply();
    }
}
