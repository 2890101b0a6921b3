/*
 * Stores the spinner's chosen position in the TagSpinnerAdapter and notifies it so it redraws its
 * views; unlike TaxonomySpinnerListener it loads nothing.
 */
package app.withdraw;

import android.view.View;
import android.widget.AdapterView;

import app.book.adapter.TagSpinnerAdapter;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final TagSpinnerAdapter adapter;

    public SpinnerSelectionListener(TagSpinnerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.adapter.selectedPosition = position;
        this.adapter.notifyDataSetChanged();
    }

    /**
     * An empty selection leaves selectedPosition at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Không làm gì cả
    }
}
