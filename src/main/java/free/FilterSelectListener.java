/*
 * Selection listener for a free-books filter spinner. It uses the screen's scrollPosition as a
 * call counter. The first callback is ignored entirely. Each later one resets to page 1,
 * highlights the chosen row and reloads with loadBooks(true).
 */
package free;

import android.view.View;
import android.widget.AdapterView;

import app.book.adapter.TagSpinnerAdapter;

import com.elvavia.truyenhd.ui.home.zztrashicon.free.MienPhi;

public class FilterSelectListener implements AdapterView.OnItemSelectedListener {
    public final MienPhi freeScreen;
    public final TagSpinnerAdapter adapter;

    public FilterSelectListener(final MienPhi freeScreen, final TagSpinnerAdapter adapter) {
        this.freeScreen = freeScreen;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final MienPhi freeScreen = this.freeScreen;
        // Unlike AdapterSelectListener, the highlight also waits until the second call, so the
        // first selection is never shown as marked.
        freeScreen.scrollPosition = freeScreen.scrollPosition + 1;
        if (freeScreen.scrollPosition > 1) {
            freeScreen.page = 1;
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            freeScreen.loadBooks(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
