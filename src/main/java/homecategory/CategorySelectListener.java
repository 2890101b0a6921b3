/*
 * Highlights the selected spinner row in s_adapter, then counts the event in home.loadedCount, and
 * from the second counted event on resets to page 1 and reloads books with loadBooks(true).
 */
package homecategory;

import android.view.View;
import android.widget.AdapterView;

import com.elvavia.truyenhd.ui.home.danhmuc.HomeDanhMuc;

import app.book.adapter.TagSpinnerAdapter;

public class CategorySelectListener implements AdapterView.OnItemSelectedListener {
    public final HomeDanhMuc home;
    public final TagSpinnerAdapter s_adapter;

    public CategorySelectListener(HomeDanhMuc home, TagSpinnerAdapter s_adapter) {
        this.home = home;
        this.s_adapter = s_adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        s_adapter.selectedPosition = position;
        s_adapter.notifyDataSetChanged();
        // Pre-increment: counting from 0, the first event yields 1 and skips the reload.
        if (++home.loadedCount > 1) {
            home.page = 1;
            home.loadBooks(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
