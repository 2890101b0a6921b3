/*
 * Handles pull-to-refresh on the explore screen by clearing and reloading both lists held by the
 * fragment, then dismissing the spinner.
 */
package explore;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import explore.suggest.SuggestAdapter;
import explore.suggest.SuggestController;
import app.explore.ExploreUsersAdapter;
import app.explore.ExploreUsersController;

public class ExploreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ExploreFragment fragment;

    public ExploreRefreshListener(ExploreFragment exploreFragment) {
        this.fragment = exploreFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        ExploreUsersController usersController = fragment.primaryAdapter;
        ExploreUsersAdapter usersAdapter = usersController.adapter;
        // Nulling the users list and notifying empties the rows on screen before loadExploreUsers
        // fills them again; the suggestion books are treated the same way below.
        usersAdapter.users = null;
        usersAdapter.notifyDataSetChanged();
        usersController.loadExploreUsers();
        SuggestController suggestController = fragment.secondaryAdapter;
        SuggestAdapter suggestAdapter = suggestController.adapter;
        suggestAdapter.books = null;
        suggestAdapter.notifyDataSetChanged();
        suggestController.loadHistory();
        // The spinner is turned off as soon as both load calls return.
        fragment.refreshLayout.setRefreshing(false);
    }
}
