package app.selreria.listener;

import android.view.View;
import android.widget.AdapterView;

import app.book.adapter.TagSpinnerAdapter;

import com.elvavia.truyenhd.ui.home.zztrashicon.selreria.SelreRia;

/**
 * An {@link AdapterView.OnItemSelectedListener} that, after the initial selection, marks the
 * selected item in the adapter and reloads the list from the first page.
 */
public class SpinnerSecondSelectListener implements AdapterView.OnItemSelectedListener {

    public final SelreRia tac;
    public final TagSpinnerAdapter adapter;

    public SpinnerSecondSelectListener(SelreRia tac, TagSpinnerAdapter adapter) {
        this.tac = tac;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View view, int pos, long id) {
        // lastPosition counts callbacks, and every call increments it, ignored ones included.
        // Unlike the first spinner, the initial callback leaves the adapter highlight unchanged.
        // Only later selections mark the item and reload from page 1.
        if (++tac.lastPosition > 1) {
            tac.page = 1;
            adapter.selectedPosition = pos;
            adapter.notifyDataSetChanged();
            tac.loadBooks(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
