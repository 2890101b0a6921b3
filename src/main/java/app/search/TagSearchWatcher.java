/*
 * Restarts the tag search whenever the shared search box holds three or more characters. Shorter
 * text is ignored here, which leaves the current chips in place.
 */
package app.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvavia.truyenhd.ui.home.search.HomeSearchTagParam;

import retrofit2.Call;

public class TagSearchWatcher implements TextWatcher {
    public final SearchTagFragment tagFragment;

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (text.toString().length() >= 3) {
            this.tagFragment.searchTitle = text.toString();
            // A pending request is cancelled first. Its callback then goes to onFailure, which
            // changes nothing, so only the new query's response rebuilds the chips.
            Call<HomeSearchTagParam> call = this.tagFragment.tagCall;
            if (call != null) {
                call.cancel();
            }

            this.tagFragment.loadTags(true);
        }

    }

    public TagSearchWatcher(SearchTagFragment tagFragment) {
        this.tagFragment = tagFragment;
    }
}
