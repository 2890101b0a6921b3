/*
 * Handles spinner selections for Monopoly, using Monopoly.totalItems as a call counter. The
 * adapter highlight follows every selection, including the first, but loadBooks(true) from page
 * one runs only from the second call onward.
 */
package app.monopoly.listener;

import android.view.View;
import android.widget.AdapterView;

import app.book.adapter.TagSpinnerAdapter;

import com.elvavia.truyenhd.ui.home.zztrashicon.monopoly.Monopoly;

public class MonopolySelectListener implements AdapterView.OnItemSelectedListener {
    public final Monopoly monopoly;
    public final TagSpinnerAdapter adapter;

    public MonopolySelectListener(Monopoly monopoly, TagSpinnerAdapter adapter) {
        this.monopoly = monopoly;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        // Example: the first callback makes the counter 1, so there is no reload; a later choice
        // makes it 2 and reloads.
        monopoly.totalItems++;
        if(monopoly.totalItems>1){
            monopoly.page = 1;
            monopoly.loadBooks(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
