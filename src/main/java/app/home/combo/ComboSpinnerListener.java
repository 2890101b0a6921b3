/*
 * Handles tag spinner changes. It marks the chosen position in the tag adapter and redraws it,
 * reloads books for every selection after the first, and shows the adult warning for the chosen
 * tag's slug on every selection.
 */
package app.home.combo;

import android.view.View;
import android.widget.AdapterView;

import app.network.AppHelper;

public class ComboSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final HomeComboPanel panel;

	public ComboSpinnerListener(HomeComboPanel panel) {
        this.panel = panel;
        }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        panel.tagAdapter.selectedPosition = position;
        panel.tagAdapter.notifyDataSetChanged();

        // The counter is never reset, so only the very first callback skips the reload.
        this.panel.selectionCount++;
        if(this.panel.selectionCount > 1) {
            panel.loadBooks();// the first selection is the initial one, already loaded
        }
        // This runs even on the first callback, so the warning also covers the default tag.
        AppHelper.showAdultWarning(this.panel.context, this.panel.tags.get(position).getSlug(), this.panel.settingButton);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
