/*
 * Handles tag spinner selections for a NewUpdateSection: it highlights the chosen tag, reloads the
 * updates and shows the adult-content warning for the tag's slug.
 */
package ui.home;

import android.view.View;
import android.widget.AdapterView;

import app.network.AppHelper;

public class TagSelectionListener implements AdapterView.OnItemSelectedListener {
  public final NewUpdateSection host;

  public TagSelectionListener(NewUpdateSection newUpdateSection) {
    host = newUpdateSection;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    host.tagAdapter.selectedPosition = position;
    host.tagAdapter.notifyDataSetChanged();
    host.requestCount++;
    // The first selection event skips the reload because the section's constructor has already
    // loaded.
    if (host.requestCount > 1) {
      host.loadUpdates();
    }
    AppHelper.showAdultWarning(host.context, host.tags.get(position).getSlug(), host.settingIcon);
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {}

}
