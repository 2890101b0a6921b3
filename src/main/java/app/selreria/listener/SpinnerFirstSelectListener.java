package app.selreria.listener;

import android.view.View;
import android.widget.AdapterView;

import app.book.adapter.TagSpinnerAdapter;

import com.elvavia.truyenhd.ui.home.zztrashicon.selreria.SelreRia;

/**
 * An {@link AdapterView.OnItemSelectedListener} that marks the selected item in the adapter and,
 * after the initial selection, reloads the list from the first page.
 */
public class SpinnerFirstSelectListener implements AdapterView.OnItemSelectedListener {

    public final SelreRia tac;
    public final TagSpinnerAdapter adapter;

    public SpinnerFirstSelectListener(SelreRia tac, TagSpinnerAdapter adapter) {
        this.tac = tac;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View view, int pos, long id) {

        // Runs on every call, including the first, so the highlight always follows the spinner.
        adapter.selectedPosition = pos;
        adapter.notifyDataSetChanged();

        // totalCount counts callbacks. The first one only highlights the item. From the second
        // onward, the list restarts at page 1 and reloads.
        if (++tac.totalCount > 1) {
            tac.page = 1;
            tac.loadBooks(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
