/*
 * Reloads books from page one when the category spinner changes, skipping the first callback. It
 * also warns users who have not confirmed adult age when they pick a restricted category.
 */
package app.search;

import android.view.View;
import android.widget.AdapterView;

import app.book.adapter.TagSpinnerAdapter;
import app.network.AppHelper;
import app.network.AppUtils;


public class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
    public final SearchBookFragment bookFragment;
    public final TagSpinnerAdapter adapter;

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SearchBookFragment fragment = this.bookFragment;
        // The counter lives on the fragment, so it counts callbacks for that fragment instance
        // only.
        int selections = fragment.categorySelections + 1;
        fragment.categorySelections = selections;
        // the first selection callback does not reload
        if (selections > 1) {
            fragment.page = 1;
            // The chosen position is stored on the adapter, and notifyDataSetChanged makes the
            // adapter rebind its rows with it.
            this.adapter.selectedPosition = position;
            this.adapter.notifyDataSetChanged();
            this.bookFragment.loadBooks(true);
        }

        // This check also runs on the first, non-reloading callback, so a restricted category
        // shows the dialog even then. Only the slugs sac and all18 trigger it; the settings
        // toolbar is passed along to the dialog.
        if (!AppUtils.isAdultConfirmed(this.bookFragment.context)) {
            String slug = this.bookFragment.categories.get(position).getSlug();
            if (slug.equals("sac") || slug.equals("all18")) {
                AppHelper.showSimpleDialog(this.bookFragment.context, "Xác nhận đủ 18 tuổi", "Thể loại này hạn chế kết quả tìm kiếm nếu bạn chưa đủ 18 tuổi. Bấm vào Cài Đặt để tuỳ chỉnh hiển thị", this.bookFragment.settingsToolbar);
            }
        }

    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    public CategorySelectedListener(SearchBookFragment bookFragment, TagSpinnerAdapter adapter) {
        this.bookFragment = bookFragment;
        this.adapter = adapter;
    }
}
