/*
 * Reacts to a category picked in the section's spinner by storing its position on the tag adapter
 * and redrawing it. It reloads the section's books on every selection after the first. It passes
 * the chosen tag's slug to AppHelper.showAdultWarning.
 */
package app.home.update;

import android.view.View;
import android.widget.AdapterView;

import app.network.AppHelper;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Update24hSection section;

    public SpinnerSelectionListener(Update24hSection section) {
        this.section = section;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter reads selectedPosition when it redraws, so notifyDataSetChanged must follow.
        section.tagAdapter.selectedPosition = position;
        section.tagAdapter.notifyDataSetChanged();
        // The first selection is the initial one; the section has already loaded its books
        if (++section.selectionCount > 1) section.loadBooks();
        AppHelper.showAdultWarning(section.context, section.tags.get(position).getSlug(), section.settingIcon);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
