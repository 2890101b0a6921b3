/*
 * Handles tag choices: marks the chosen position in the spinner adapter, reloads best sellers on
 * selections after the first, and shows the adult warning for the chosen tag's slug.
 */
package app.ui.bestseller;

import android.view.View;
import android.widget.AdapterView;

import app.network.AppHelper;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final BestSellerSection owner;

    public SpinnerSelectionListener(BestSellerSection owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.spinnerAdapter.selectedPosition = position;
        owner.spinnerAdapter.notifyDataSetChanged();

        owner.selectionCount += 1;

        // The first callback comes from the initial selection, which the section's constructor
        // already loaded, so counting skips that duplicate request.
        if (owner.selectionCount > 1) {
            owner.loadBestSellers();
        }

        AppHelper.showAdultWarning(owner.context, owner.tags.get(position).getSlug(), owner.settingsIcon);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
