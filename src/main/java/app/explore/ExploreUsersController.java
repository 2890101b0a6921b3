/*
 * Wires the explore users screen: it finds the note, loading and list views in the given root,
 * attaches an adapter with a still-null list, and starts a load at once. The load runs only for a
 * logged-in user and asks the API asynchronously. On success it swaps the fetched list into the
 * adapter; otherwise it shows the note view. The loading view is hidden on every path once the
 * request ends.
 */
package app.explore;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.explore.users.ExploreUsersParam;
import com.elvavia.truyenhd.ui.explore.users.ExploreUsersParamLists;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.network.ApiService;
import app.network.AppUtils;
import app.network.UserHelper;
import util.LoadingOverlay;

import java.util.List;

public class ExploreUsersController {

    public Context context;
    public ExploreUsersAdapter adapter;
    public LinearLayout noteView;
    public RelativeLayout loadingView;
    /**
     * Null until the first successful response, so the adapter starts empty.
     */
    public List<ExploreUsersParamLists> exploreUsers;

    public ExploreUsersController(Context context, View view) {
        this.context = context;

        noteView = view.findViewById(R.id.explore_users_note);

        loadingView = view.findViewById(R.id.explore_users_loading);
        new LoadingOverlay(context, loadingView);

        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = view.findViewById(R.id.explore_users_recyclerview);
        recyclerView.setLayoutManager(manager);
        adapter = new ExploreUsersAdapter(context, exploreUsers);
        recyclerView.setAdapter(adapter);

        loadExploreUsers();
    }

    public final void loadExploreUsers() {
        if(UserHelper.isLoggedIn(context)) {
            loadingView.setVisibility(View.VISIBLE);
            noteView.setVisibility(View.GONE);
            String userId = UserHelper.getUserId(context);
            // Sent as yes or no depending on whether the user has confirmed adult content.
            String alert = AppUtils.isAdultConfirmed(context) ? "yes" : "no";

            ApiService.instance.getExploreUsers(userId, alert).enqueue(new Callback<ExploreUsersParam>() {
                @Override
                public void onResponse(Call<ExploreUsersParam> call, Response<ExploreUsersParam> response) {
                    ExploreUsersParam exploreUsersParam = response.body();
                    if(exploreUsersParam != null) {
                        // Error 2 shows the note, and error 0 replaces the list; any other code,
                        // like a null body, leaves the list unchanged.
                        if(exploreUsersParam.getError() == 2) {
                            noteView.setVisibility(View.VISIBLE);
                        } else if(exploreUsersParam.getError() == 0) {
                            exploreUsers = exploreUsersParam.getLists();
                            // The adapter holds its own reference, so it must be updated along
                            // with the field before notifying.
                            adapter.users = exploreUsers;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    loadingView.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ExploreUsersParam> call, Throwable t) {
                    // Network or parse failures show the note, as does a missing login below.
                    noteView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            });

        } else {
            noteView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

}
