/*
 * Drives the home screen's pull-to-refresh. Each refresh rebuilds the tag lists of six section
 * helpers held by the fragment and pushes them into each helper's spinner adapter. It then picks a
 * default spinner position and asks the helper to load its content again. The helpers are all
 * reached through fields on the same HomeFragment, so each must already be set before the first
 * swipe, or onRefresh throws NullPointerException.
 */
package app.home2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.ui.home.HomeFragment;

import app.network.AppHelper;

import util.HashUtil;

public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment fragment;
    public final SwipeRefreshLayout layout;

    public HomeRefreshListener(HomeFragment fragment, SwipeRefreshLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        // The indicator is hidden at once, before any reload starts, and nothing in this method
        // turns it back on, so it does not reflect the loads' progress.
        layout.setRefreshing(false);

        // Each home section reloads its tag list, resets its spinner and loads again
        fragment.bookmarkHelper.tags = HashUtil.getTags(fragment.bookmarkHelper.context);
        // After this line, the adapter's items and the helper's tags are the same list object, so
        // notifyDataSetChanged redraws the spinner from the freshly read tags.
        fragment.bookmarkHelper.tagAdapter.items = fragment.bookmarkHelper.tags;
        fragment.bookmarkHelper.tagAdapter.notifyDataSetChanged();
        // Example: with love categories saved the spinner moves to position 2, otherwise to 0, and
        // this happens before loadBooks is called.
        if (AppHelper.hasLoveCategories(fragment.bookmarkHelper.context)) {
            fragment.bookmarkHelper.tagSpinner.setSelection(2);
        } else {
            fragment.bookmarkHelper.tagSpinner.setSelection(0);
        }
        fragment.bookmarkHelper.loadBooks();

        fragment.updateHelper.tags = HashUtil.getTags(fragment.updateHelper.context);
        fragment.updateHelper.tagAdapter.items = fragment.updateHelper.tags;
        fragment.updateHelper.tagAdapter.notifyDataSetChanged();
        if (AppHelper.hasLoveCategories(fragment.updateHelper.context)) {
            // In this helper the position goes to sortSpinner, while the tag list still feeds
            // tagAdapter.
            fragment.updateHelper.sortSpinner.setSelection(2);
        } else {
            fragment.updateHelper.sortSpinner.setSelection(0);
        }
        fragment.updateHelper.loadBooks();

        fragment.genreHelper.tags = HashUtil.getTags(fragment.genreHelper.context);
        fragment.genreHelper.tagAdapter.items = fragment.genreHelper.tags;
        fragment.genreHelper.tagAdapter.notifyDataSetChanged();
        if (AppHelper.hasLoveCategories(fragment.genreHelper.context)) {
            fragment.genreHelper.tagSpinner.setSelection(2);
        } else {
            fragment.genreHelper.tagSpinner.setSelection(0);
        }
        // This section reloads through loadTickets instead of loadBooks; the same pattern repeats
        // below with loadUpdates and loadBestSellers.
        fragment.genreHelper.loadTickets();

        fragment.noticeHelper.tags = HashUtil.getTags(fragment.noticeHelper.context);
        fragment.noticeHelper.tagAdapter.items = fragment.noticeHelper.tags;
        fragment.noticeHelper.tagAdapter.notifyDataSetChanged();
        if (AppHelper.hasLoveCategories(fragment.noticeHelper.context)) {
            fragment.noticeHelper.tagSpinner.setSelection(2);
        } else {
            fragment.noticeHelper.tagSpinner.setSelection(0);
        }
        fragment.noticeHelper.loadUpdates();

        fragment.menuHelper.tags = HashUtil.getTags(fragment.menuHelper.context);
        // The menu helper names its adapter spinnerAdapter and its spinner spinner, but the steps
        // match the other sections.
        fragment.menuHelper.spinnerAdapter.items = fragment.menuHelper.tags;
        fragment.menuHelper.spinnerAdapter.notifyDataSetChanged();
        if (AppHelper.hasLoveCategories(fragment.menuHelper.context)) {
            fragment.menuHelper.spinner.setSelection(2);
        } else {
            fragment.menuHelper.spinner.setSelection(0);
        }
        fragment.menuHelper.loadBestSellers();

        fragment.rankHelper.tags = HashUtil.getTags(fragment.rankHelper.context);
        // rankHelper mixes both naming styles: tagAdapter receives the list and spinner receives
        // the selection.
        fragment.rankHelper.tagAdapter.items = fragment.rankHelper.tags;
        fragment.rankHelper.tagAdapter.notifyDataSetChanged();
        if (AppHelper.hasLoveCategories(fragment.rankHelper.context)) {
            fragment.rankHelper.spinner.setSelection(2);
        } else {
            fragment.rankHelper.spinner.setSelection(0);
        }
        fragment.rankHelper.loadBooks();
    }
}
