/*
 * Reacts to the BXHView filter spinner. Each selection marks the chosen item in TagSpinnerAdapter
 * and redraws it. From the second selection on, it also resets screen.page to 1 and calls
 * loadBooks(true). The screen constructor counts selections in screen.position, so that field must
 * start at 0 for the first callback to be skipped.
 */
package app.rank;

import android.view.View;
import android.widget.AdapterView;

import java.util.function.IntSupplier;

import com.elvavia.truyenhd.ui.home.bxh.BXHView;

import app.book.adapter.TagSpinnerAdapter;

public class RankSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final TagSpinnerAdapter adapter;
    private final IntSupplier countSelection;
    private final Runnable reload;

    public RankSpinnerListener(BXHView screen, TagSpinnerAdapter adapter) {
        // ++screen.position yields the new count: 1 on the first selection and 2 on the next, so
        // only the second and later selections pass the test below.
        this(adapter, () -> ++screen.position, () -> { screen.page = 1; screen.loadBooks(true); });
    }

    public RankSpinnerListener(TagSpinnerAdapter adapter, IntSupplier countSelection, Runnable reload) {
        this.adapter = adapter;
        this.countSelection = countSelection;
        this.reload = reload;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter keeps the selected position so the current item can be highlighted when it
        // redraws.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        // The first callback is the spinner's own initial selection; onCreate has loaded already.
        if (countSelection.getAsInt() > 1) {
            reload.run();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
