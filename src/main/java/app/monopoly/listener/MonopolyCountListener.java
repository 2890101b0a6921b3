/*
 * Reacts to spinner selections by marking the chosen position in the adapter and reloading
 * Monopoly's list from page one. Monopoly.scrollPosition serves as a shared call counter so that
 * the first callback is ignored.
 */
package app.monopoly.listener;

import android.view.View;
import android.widget.AdapterView;

import app.book.adapter.TagSpinnerAdapter;

import com.elvavia.truyenhd.ui.home.zztrashicon.monopoly.Monopoly;

public class MonopolyCountListener implements AdapterView.OnItemSelectedListener {
    public final Monopoly monopoly;
    public final TagSpinnerAdapter adapter;

    public MonopolyCountListener(Monopoly monopoly, TagSpinnerAdapter adapter) {
        this.monopoly = monopoly;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // The counter only grows and the check is >1, so only the very first call is skipped and
        // every later selection reloads.
        monopoly.scrollPosition++;
        if(monopoly.scrollPosition>1){ // vì nó gọi 1 lần ban đầu sẵn
            monopoly.page = 1;
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            monopoly.loadBooks(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
