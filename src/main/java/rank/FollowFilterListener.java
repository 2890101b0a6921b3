package rank;

import android.view.View;
import android.widget.AdapterView;

import com.elvavia.truyenhd.ui.home.bxh.BXHFollow;

import app.book.adapter.TagSpinnerAdapter;

public class FollowFilterListener implements AdapterView.OnItemSelectedListener {
    public final BXHFollow screen;
    public final TagSpinnerAdapter adapter;

    public FollowFilterListener(BXHFollow screen, TagSpinnerAdapter adapter) {
        this.screen = screen;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        // The first callback is the spinner's own initial selection; onCreate has loaded already.
        if (++screen.selectedIndex > 1) {
            screen.page = 1;
            screen.loadBooks(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
