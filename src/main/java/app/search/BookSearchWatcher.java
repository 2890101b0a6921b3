/*
 * Restarts the book search as the user types. Three or more characters become the search title and
 * reload from page one; shorter input only schedules a delayed reminder.
 */
package app.search;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public class BookSearchWatcher implements TextWatcher {
    public final SearchBookFragment bookFragment;

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (text.toString().length() >= 3) {
            this.bookFragment.searchTitle = text.toString();
            SearchBookFragment fragment = this.bookFragment;
            fragment.page = 1;
            // An older request that is still pending is cancelled, so its late response cannot
            // overwrite the new query's results.
            if (fragment.bookCall != null) {
                Log.e("loglog", "huỷ ajax" + this.bookFragment.page);
                this.bookFragment.bookCall.cancel();
                this.bookFragment.loading = true;
            }

            this.bookFragment.loadBooks(true);
        } else {
            SearchBookFragment fragment = this.bookFragment;
            // A Handler built with no Looper argument binds to the calling thread's looper. Each
            // short keystroke posts another check, and ShortQueryToast re-reads the box when it
            // runs 3 seconds later.
            Handler handler = new Handler();
            handler.postDelayed(new ShortQueryToast(fragment), 3000L);
        }

    }

    public BookSearchWatcher(SearchBookFragment bookFragment) {
        this.bookFragment = bookFragment;
    }
}
