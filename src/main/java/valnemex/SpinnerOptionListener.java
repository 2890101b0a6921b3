/*
 * Spinner listener for the ValneMex home that counts selection events in scrollPosition. From the
 * third event on, it resets to page 1, marks the chosen position in the tag adapter and reloads
 * books with true.
 */
package valnemex;

import android.view.View;
import android.widget.AdapterView;

import com.elvavia.truyenhd.ui.home.zztrashicon.full.ValneMex;

import app.book.adapter.TagSpinnerAdapter;

public class SpinnerOptionListener implements AdapterView.OnItemSelectedListener{
  public final ValneMex home;
  public final TagSpinnerAdapter adapter;
  public SpinnerOptionListener(ValneMex home,  TagSpinnerAdapter adapter) {
    this.home = home;
    this.adapter = adapter;
  }
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    ++home.scrollPosition;
    // Starting from 0, the first two calls raise the counter to 1 and 2 and do nothing. The third
    // call reaches 3 and reloads.
    if(home.scrollPosition > 2) {
      home.page = 1;
      adapter.selectedPosition = position;
      adapter.notifyDataSetChanged();
      home.loadBooks(true);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
