/*
 * Reloads the book list from page one when the filter spinner changes. It uses the same
 * skip-first-callback counter as the category listener, but on its own filterSelections field.
 */
package app.search;

import android.view.View;
import android.widget.AdapterView;

import app.book.adapter.TagSpinnerAdapter;

public class FilterSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SearchBookFragment bookFragment;
    public final TagSpinnerAdapter adapter;

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SearchBookFragment fragment = this.bookFragment;
        int selections = fragment.filterSelections + 1;
        fragment.filterSelections = selections;
        // the first selection callback does not reload
        if (selections > 1) {
            // Page is reset before loadBooks because loadBooks reads the fragment's page field
            // when it builds the request, and a stale page would skip the start of the filtered
            // list.
            fragment.page = 1;
            this.adapter.selectedPosition = position;
            this.adapter.notifyDataSetChanged();
            this.bookFragment.loadBooks(true);
        }

    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    public FilterSelectedListener(SearchBookFragment bookFragment, TagSpinnerAdapter adapter) {
        this.bookFragment = bookFragment;
        this.adapter = adapter;
    }
}
