/*
 * Clears the activity's search text when clicked. The book watcher then sees fewer than three
 * characters and only schedules its short-query reminder.
 */
package app.search;

import android.view.View;

import com.elvavia.truyenhd.ui.home.search.HomeSearch;

public class SearchClearClickListener implements View.OnClickListener {
    public final HomeSearch activity;

    public SearchClearClickListener(HomeSearch activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.searchEditText.setText("");
    }
}
