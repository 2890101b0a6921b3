/*
 * Marks the chosen spinner row in pageSizeAdapter and redraws it, then counts the event in
 * home.pageSize and reloads books from page 1 once that count passes 1.
 */
package homecategory;

import android.view.View;
import android.widget.AdapterView;

import com.elvavia.truyenhd.ui.home.danhmuc.HomeDanhMuc;

import app.book.adapter.TagSpinnerAdapter;

public class CategoryPageSelectListener implements AdapterView.OnItemSelectedListener {
    public final HomeDanhMuc home;
    public final TagSpinnerAdapter pageSizeAdapter;

    public CategoryPageSelectListener(HomeDanhMuc home, TagSpinnerAdapter pageSizeAdapter) {
        this.home = home;
        this.pageSizeAdapter = pageSizeAdapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        pageSizeAdapter.selectedPosition = position;
        pageSizeAdapter.notifyDataSetChanged();
        // If the counter starts at 0, the first event makes it 1 and only highlights the row,
        // while the second makes it 2, resets to page 1 and reloads.
        if (++home.pageSize > 1){
            home.page = 1;
            home.loadBooks(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }

}
