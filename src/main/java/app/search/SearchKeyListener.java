/*
 * Handles Enter in the search box by hiding the soft keyboard and reporting the key as consumed.
 * Other keys pass through.
 */
package app.search;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvavia.truyenhd.ui.home.search.HomeSearch;

public class SearchKeyListener implements View.OnKeyListener {
    public final HomeSearch activity;

    public SearchKeyListener(HomeSearch activity) {
        this.activity = activity;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Action 0 is KeyEvent.ACTION_DOWN and keyCode 66 is KeyEvent.KEYCODE_ENTER, so only the
        // press is consumed; the release returns false.
        if (event.getAction() == 0 && keyCode == 66) {
            View currentFocus = this.activity.getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }

            return true;
        } else {
            return false;
        }
    }
}
