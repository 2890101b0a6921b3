package app.selrilia;

import android.view.View;

import app.nav.RecyclerItemClickHelper;

import com.elvavia.truyenhd.ui.user.qa.SelriLia;

/**
 * Expands or collapses the tapped answer in the SelriLia screen's generalAdapter list; long
 * presses are ignored here.
 */
public class QuestionClickListener implements RecyclerItemClickHelper.ItemClickListener
{
  public final SelriLia screen;

  @Override
  public void onItemClick(View view, int position)
  {
    screen.generalAdapter.toggleAnswer(position);
  }

  @Override
  public void onLongItemClick(View view, int position) {}

  public QuestionClickListener(SelriLia screen)
  {
    this.screen = screen;
  }
}
