/*
 * Handles taps in the monopoly book row by storing the tapped position as the widget's selection
 * and showing that book in the header.
 */
package app.monopoly;

import android.view.View;

import app.nav.RecyclerItemClickHelper;

public class MonopolyItemListener implements RecyclerItemClickHelper.ItemClickListener
{
  public final MonopolyWidget widget;

  @Override
  public void onItemClick(View view, int position)
  {
    // This is set before showBook, so the read button then opens the book that is shown.
    widget.selectedIndex = position;

    MonopolyWidget.showBook(widget, position);
  }

  @Override
  public void onLongItemClick(View view, int position)
  {

  }

  public MonopolyItemListener(MonopolyWidget widget)
  {
    this.widget = widget;
  }
}
