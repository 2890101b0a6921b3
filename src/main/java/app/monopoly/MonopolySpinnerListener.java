/*
 * Reacts to a tag chosen in the monopoly spinner by marking it in the spinner adapter and
 * reloading books. It then shows the adult warning for the tag's slug.
 */
package app.monopoly;

import android.view.View;
import android.widget.AdapterView;

import app.network.AppHelper;

public class MonopolySpinnerListener implements AdapterView.OnItemSelectedListener
{
  public final MonopolyWidget widget;

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    widget.tagAdapter.selectedPosition = position;
    widget.tagAdapter.notifyDataSetChanged();

    // The first call follows the initial selection made in the widget constructor. That call is
    // skipped because the constructor already calls loadBooks.
    widget.selectionCount++;
    if (widget.selectionCount > 1)
    {
      widget.loadBooks();
    }

    AppHelper.showAdultWarning(widget.context, widget.tags.get(position).getSlug(), widget.settingButton);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {}

  public MonopolySpinnerListener(MonopolyWidget widget)
  {
    this.widget = widget;
  }
}
