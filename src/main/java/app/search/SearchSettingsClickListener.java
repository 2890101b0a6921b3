/*
 * Opens the UserSettings activity when clicked, through an explicit intent that names the class
 * and is built on the application context.
 */
package app.search;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.home.search.HomeSearch;
import com.elvavia.truyenhd.ui.user.setting.UserSettings;

public class SearchSettingsClickListener implements View.OnClickListener {
    public final HomeSearch activity;

    public SearchSettingsClickListener(HomeSearch activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), UserSettings.class));
    }
}
