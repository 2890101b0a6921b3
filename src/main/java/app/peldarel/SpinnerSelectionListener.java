/*
 * Keeps a TagSpinnerAdapter's selectedPosition in step with the spinner's current choice. It
 * redraws the adapter's views so the highlight follows that choice; clearing the selection changes
 * nothing.
 */
package app.peldarel;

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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
