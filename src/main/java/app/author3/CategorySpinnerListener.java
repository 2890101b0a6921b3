/*
 * Handles picks from the category spinner. The fragment's categoryChanges counter is bumped on
 * every event. From the second event on, the fragment goes back to page 1, the adapter records and
 * redraws the picked position, and the list reloads with reset.
 */
package app.author3;

import android.view.View;
import android.widget.AdapterView;

import app.book.adapter.TagSpinnerAdapter;

public class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {

    public final AuthorManagerFragment fragment;
    public final TagSpinnerAdapter adapter;

    public CategorySpinnerListener(AuthorManagerFragment authorManagerFragment, TagSpinnerAdapter spinnerAdapter) {
        this.fragment = authorManagerFragment;
        this.adapter = spinnerAdapter;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.categoryChanges += 1;
        // The first selection event comes from the initial setup; only later ones reload.
        if (fragment.categoryChanges > 1) {
            fragment.page = 1;
            // The adapter gets the position before redrawing, so its views reflect the new pick.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            fragment.loadBooks(true);
        }
    }
}
