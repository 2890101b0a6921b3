/*
 * Reacts to a filter choice by highlighting the chosen entry and reloading from page 1. loadPage
 * reads the type from the spinner's current position.
 */
package app.evbetia;

import android.view.View;
import android.widget.AdapterView;

public class TagSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final EvbeTiaFragment owner;

    public TagSpinnerListener(EvbeTiaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        owner.spinnerAdapter.selectedPosition = position;
        owner.spinnerAdapter.notifyDataSetChanged();

        // user selected an item
        owner.selectionCount++;

        // The counter is incremented just before this test, so it is above zero on every call,
        // including any selection event the spinner fires when it first lays out.
        if (owner.selectionCount > 0){
            owner.currentPage = 1;
            owner.reloadPage(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
