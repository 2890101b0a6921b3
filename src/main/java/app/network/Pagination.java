/*
 * Builds a row of page buttons in a LinearLayout and rebuilds it on each click. The current page
 * and page count drive buildItems, which fills an ordered set of page numbers and marker values.
 * addPageViews turns each entry into a TextView. A click updates currentPage, clears the
 * container, rebuilds both and reports the new page to the listener.
 */
package app.network;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavia.truyenhd.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class Pagination {
    public int currentPage, pageCount;
    public Context context;
    public LinearLayout container;
    public PageClickListener listener;
    /**
     * Integers in display order: page numbers, -9999 for previous «, 9999 for next », and -5555 or
     * 5555 for gaps shown as "...". LinkedHashSet keeps insertion order and drops repeats, for
     * example when currentPage - 2 equals 1.
     */
    public Set items;

    /**
     * With pageCount 0 or less, nothing is built and items stays null, so addPageViews must not be
     * called in that case.
     */
    public Pagination(int currentPage, int pageCount, LinearLayout container, Context context, PageClickListener interfaceInstance) {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.context = context;
        this.container = container;
        this.listener = interfaceInstance; // Store instance of the interface

        // Build items and add views only if there are pages
        if (pageCount > 0) {
            buildItems();
            addPageViews();
        }
    }

    public interface PageClickListener {
        void ActionClick(int page);
    }

    /**
     * Trace for currentPage 5, pageCount 10: «, 1, ... (page 2), 3, 4, 5, 6, 7, ... (page 8), 10,
     * ». Only the first and last pages and two pages on each side of the current one are listed,
     * and the page exactly three away is replaced by a gap marker.
     */
    public final void buildItems() {
        this.items = new LinkedHashSet();
        if (currentPage != 1) this.items.add(-9999);

        // Chỉ lặp qua các trang nếu có trang để hiển thị
        if (pageCount != 0 && pageCount != 1) {
            for (int i = 1; i <= pageCount; i++) {
                if (i == 1 || i == pageCount || i == currentPage - 2 || i == currentPage - 1 || i == currentPage || i == currentPage + 1 || i == currentPage + 2) {
                    items.add(i);
                } else if (i == (currentPage - 3) && i != 1) {
                    items.add(-5555);
                } else if (i == (currentPage + 3) && i != pageCount) {
                    items.add(5555);
                }
            }
        }
        if (currentPage != pageCount) this.items.add(9999);
    }

    public final void addPageViews() {
        for (Object item : items) {
            TextView pageView = new TextView(context);
            container.addView(pageView);
            // Marker values become symbols; any other value is shown as its page number.
            pageView.setText(((Integer) item == -5555 || (Integer) item == 5555) ? "..." : ((Integer) item == 9999) ? "»" : ((Integer) item == -9999) ? "«" : (item + ""));
            pageView.setPadding(30, 12, 30, 12);
            pageView.setGravity(Gravity.CENTER);
            // The current page is highlighted. Other pages take their text color from the theme
            // attribute theme_color1, used as a raw color value.
            if ((Integer) item == currentPage) {
                pageView.setBackgroundResource(R.drawable.pagination_primary);
                pageView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                pageView.setBackgroundResource(R.drawable.pagination_default);
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = context.getTheme();
                theme.resolveAttribute(R.attr.theme_color1, typedValue, true);
                pageView.setTextColor(typedValue.data);
            }

            LinearLayout.LayoutParams paramsPageNumber = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsPageNumber.setMargins(0, 0, 10, 0);
            pageView.setLayoutParams(paramsPageNumber);
            pageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean action = false;
                    // Gap markers and the current page do nothing. The arrows move one page, and
                    // numbers jump straight to that page.
                    if ((Integer) item != -5555 && (Integer) item != 5555 && ((Integer) item != currentPage)) {
                        currentPage = (Integer) item == 9999 ? currentPage + 1 : (Integer) item == -9999 ? currentPage - 1 : (Integer) item;
                        action = true;
                    }
                    if (action == true) {
                        // removeAllViews clears every child of the container, so any other views
                        // placed in it are removed too.
                        container.removeAllViews();
                        buildItems();
                        addPageViews();
                        listener.ActionClick(currentPage);
                    }
                }
            });
        }
    }
}
