/*
 * On pull-to-refresh, reloads the downloads list through the fragment and then hides the spinner,
 * since reloadDownloads queries the database and has finished by the time it returns.
 */
package librarydownload;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class LibraryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LibraryDownloadFragment fragment;

    public LibraryRefreshListener(LibraryDownloadFragment libraryDownloadFragment) {
        this.fragment = libraryDownloadFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        this.fragment.reloadDownloads();
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
