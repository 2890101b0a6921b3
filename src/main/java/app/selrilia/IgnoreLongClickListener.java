/*
 * Returns false for every long click, leaving the event unconsumed by this handler.
 */
package app.selrilia;

import android.view.View;

public class IgnoreLongClickListener implements View.OnLongClickListener
{
  public IgnoreLongClickListener(SelriLiaAdapter adapter) {}

  @Override
  public boolean onLongClick(View v)
  {
    return false;
  }
}
