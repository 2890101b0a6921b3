/*
 * Handles a sort-order choice from a spinner: after the first selection event it resets to page 1,
 * highlights the chosen row and reloads the list with true.
 */
package app.home.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.elvavia.truyenhd.ui.home.zztrashicon.truyendich.TruyenDich;

import app.book.adapter.TagSpinnerAdapter;

public class TruyenDichSortListener implements AdapterView.OnItemSelectedListener {
    public final TruyenDich dich;
    public final TagSpinnerAdapter adapter;

    public TruyenDichSortListener(TruyenDich dich, TagSpinnerAdapter adapter) {
        this.dich = dich;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        dich.lastPosition++;

        // lastPosition counts selection events, and the first one (value 1) is ignored entirely.
        // Unlike the category listener, the highlight is not updated for that first event either.
        if (dich.lastPosition > 1) {
            dich.page = 1;
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            dich.loadBooks(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
