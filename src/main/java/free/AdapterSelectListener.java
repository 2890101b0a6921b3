/*
 * Selection listener for the free-books screen's spinner. It always highlights the chosen row. It
 * reloads books from page 1 on every selection after the first, using the screen's totalItems as a
 * call counter.
 */
package free;

import android.view.View;
import android.widget.AdapterView;

import app.book.adapter.TagSpinnerAdapter;

import com.elvavia.truyenhd.ui.home.zztrashicon.free.MienPhi;

public class AdapterSelectListener implements AdapterView.OnItemSelectedListener {
    public final MienPhi freeScreen;
    public final TagSpinnerAdapter adapter;

    public AdapterSelectListener(final MienPhi freeScreen, final TagSpinnerAdapter adapter) {
        this.freeScreen = freeScreen;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final MienPhi freeScreen = this.freeScreen;
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();

        // totalItems counts selection callbacks here. On the first call it becomes 1 and only the
        // highlight changes. From the second call on, the page resets and loadBooks(true) runs.
        freeScreen.totalItems = freeScreen.totalItems + 1;
        if (freeScreen.totalItems > 1) {
            freeScreen.page = 1;
            freeScreen.loadBooks(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
