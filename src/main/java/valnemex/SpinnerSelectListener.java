/*
 * Spinner listener for the ValneMex home. On every call it marks the selected position in the tag
 * adapter. It reloads books from page 1 only once totalItems, which is incremented on each call,
 * exceeds 1.
 */
package valnemex;

import android.view.View;
import android.widget.AdapterView;

import com.elvavia.truyenhd.ui.home.zztrashicon.full.ValneMex;

import app.book.adapter.TagSpinnerAdapter;

public class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
  public final ValneMex home;
  public final TagSpinnerAdapter adapter;

  public SpinnerSelectListener(ValneMex home, TagSpinnerAdapter adapter) {
    this.home = home;
    this.adapter = adapter;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    this.adapter.selectedPosition = position;
    this.adapter.notifyDataSetChanged();
    // This uses a pre-increment. Starting from 0, the first call makes it 1 and skips the reload;
    // the second makes it 2 and reloads.
    if (++home.totalItems > 1){
      home.page = 1;
      home.loadBooks(true);
    }

  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {

  }
}
