/*
 * Shows saved bookmark keywords as tappable "#name" chips and reports their count to the host
 * activity's tab badge. Entries come from the "truyenhd_bookmark_keyword" preferences: each key is
 * the sort key and each stored value, via toString, the label. loadBookmarks only appends chips
 * and never clears them, so onResume and BookmarkRefreshListener empty tagLayout before calling
 * it. onAttach must run before any load, since it supplies both the context and the badge
 * callback.
 */
package app.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.mclass.TagLayout;
import com.elvavia.truyenhd.ui.tag.TagParam;

import app.keyword.TagTaxonomyClickListener;
import app.sms.TabBadgeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class BookmarkFragment extends Fragment {

    public LinearLayout layout;

    public Context context;

    public TagLayout tagLayout;

    /**
     * The host activity, cast in onAttach; a host that does not implement TabBadgeListener fails
     * there with ClassCastException.
     */
    public TabBadgeListener callback;

    public SwipeRefreshLayout refreshLayout;

    public BookmarkFragment() {
        super(R.layout.home_category_bookmark);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.callback = (TabBadgeListener) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layout = view.findViewById(R.id.home_category_bookmark_layout);
        tagLayout = view.findViewById(R.id.home_category_bookmark_taglayout);
        refreshLayout = view.findViewById(R.id.home_category_bookmark_refresh);

        loadBookmarks();

        refreshLayout.setOnRefreshListener(new BookmarkRefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        layout.requestLayout();
        // Removes the chips that onViewCreated already loaded; without this the first resume after
        // view creation would show every bookmark twice.
        tagLayout.removeAllViews();
        loadBookmarks();
    }

    public final void loadBookmarks() {
        List<TagParam> bookmarkList = new ArrayList();
        Map<String, ?> bookmarks = context.getSharedPreferences("truyenhd_bookmark_keyword", 0).getAll();
        if (null != bookmarks) {
            for (Map.Entry<String, ?> entry : bookmarks.entrySet()) {
                bookmarkList.add(new TagParam(entry.getKey(), entry.getValue().toString()));
            }
            // Orders chips by key rather than by the map's iteration order, e.g. keys "teen" and
            // "do-thi" put "do-thi" first.
            Collections.sort(bookmarkList, new Comparator<TagParam>() {
                @Override
                public int compare(TagParam t, TagParam t1) {
                    return t.getSlug().compareTo(t1.getSlug());
                }
            });
        }
        LayoutInflater layoutInflater = getLayoutInflater();
        for (int i = 0; i < bookmarkList.size(); i++) {
            View adapter = layoutInflater.inflate(R.layout.home_category_class_adapter, null, false);
            TextView textView = adapter.findViewById(R.id.home_category_class_adapter_textview);
            textView.setText("#" + bookmarkList.get(i).getName());
            // The listener receives the chip's index and the whole sorted list, so the index is
            // only meaningful against this sorted order.
            textView.setOnClickListener(new TagTaxonomyClickListener(context, i, bookmarkList));
            tagLayout.addView(adapter);
        }
        // Badge slot 2 matches the bookmark tab's position in CategoryTabConfigurator.
        callback.updateBadge(2, bookmarks.size());
    }
}
