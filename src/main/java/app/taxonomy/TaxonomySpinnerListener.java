/*
 * Reacts to a tag choice on the taxonomy screen: marks the chosen row in the spinner adapter and,
 * after the first selection event, reloads books from page 1.
 */
package app.taxonomy;

import android.view.View;
import android.widget.AdapterView;

import com.elvavia.truyenhd.ui.taxonomy.Taxonomy;

import app.book.adapter.TagSpinnerAdapter;

public class TaxonomySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Taxonomy taxonomy;
    public final TagSpinnerAdapter adapter;
    public TaxonomySpinnerListener(Taxonomy taxonomy, TagSpinnerAdapter adapter) {
        this.taxonomy = taxonomy;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        this.adapter.selectedPosition = pos;
        this.adapter.notifyDataSetChanged();
        // offset counts selection events; with offset starting at 0, the first event, which a
        // Spinner also sends when first laid out, only raises it to 1, and every later one resets
        // the page and reloads.
        if (++this.taxonomy.offset > 1) {
            this.taxonomy.page = 1;
            this.taxonomy.loadBooks(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
