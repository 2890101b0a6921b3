/*
 * Expands or collapses the tapped answer in the SelriLia screen's earnAdapter list; long presses
 * are ignored here.
 */
package app.selrilia;

import android.view.View;

import app.nav.RecyclerItemClickHelper;

import com.elvavia.truyenhd.ui.user.qa.SelriLia;

public class AnswerClickListener implements RecyclerItemClickHelper.ItemClickListener
{
  public final SelriLia screen;
  @Override
  public void onItemClick(View view, int position)
  {
    screen.earnAdapter.toggleAnswer(position);
  }

  @Override
  public void onLongItemClick(View view, int position) {}

  public AnswerClickListener(SelriLia screen)
  {
    this.screen = screen;
  }
}
