/*
 * Shows one paged member list of UserMember in a three-column grid; three hooks choose the list:
 * listName for the signature, count for the total and request for the API call. onViewCreated
 * builds the grid, works out the page count from the total in the activity's UserMemberViewModel,
 * sets up Pagination and the refresh gesture, and loads the first page. load signs and sends the
 * request and, on a good reply, replaces the adapter's items with that page. ThirdTabFragment
 * overrides the hooks to show the referral list.
 */
package secondtab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.member.UserMemberParam;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.ApiService;
import app.network.NumberFormatter;
import app.network.Pagination;
import app.network.UserHelper;
import member.UserMemberViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import userfollowing.FollowingAdapter;
import util.HashUtil;

/**
 * Follower tab of UserMember: the members who follow the user, 12 a page, in the same grid as the
 * following tab. ThirdTabFragment shows the referral list the same way.
 */
public class SecondTabFragment extends Fragment {
    public Context context;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    public FollowingAdapter adapter;
    public int page = 1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_member_following, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.user_member_following_refresh);
        // The progress bar belongs to the activity, so the follower and referral tabs show loading
        // on the same bar.
        progressBar = getActivity().findViewById(R.id.user_member_progressbar);
        RecyclerView recyclerView = view.findViewById(R.id.user_member_following_recycerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new FollowingAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        UserMemberViewModel viewModel = new ViewModelProvider(getActivity()).get(UserMemberViewModel.class);
        // The page count is the total divided by 12, the page size sent as "post"; for example, 25
        // members gives 2.08, which ceilToInt turns into a whole count. viewModel.param must
        // already hold the member data when the view is created.
        int pageCount = NumberFormatter.ceilToInt((float) count(viewModel.param) / 12.0F);
        LinearLayout pagination = view.findViewById(R.id.user_member_following_pagination);
        new Pagination(page, pageCount, pagination, context, this::load);
        // A refresh reloads the current page and stops the swipe spinner at once, leaving the
        // activity's progress bar to show the request.
        refreshLayout.setOnRefreshListener(() -> {
            load(page);
            refreshLayout.setRefreshing(false);
        });
        load(page);
    }

    public void load(int page) {
        // With no user logged in, nothing is sent and page keeps its old value.
        if (!UserHelper.isLoggedIn(context)) {
            return;
        }
        // page is updated before sending, so a refresh repeats the page last asked for even if its
        // reply failed.
        this.page = page;
        String userId = UserHelper.getUserId(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("ID", userId);
        // The signature is the MD5 hash of a fixed prefix, the user id and the list name, so each
        // list gets its own value; for the follower tab the text is the prefix, then the id, then
        // "user_member_follower".
        params.put("auth", HashUtil.hash("YOUR_AUTH_SALT" + userId + listName()));
        params.put("post", "12");
        params.put("page", page + "");
        progressBar.setVisibility(View.VISIBLE);
        request(params).enqueue(new Callback<UserMemberParam>() {
            @Override
            public void onResponse(Call<UserMemberParam> call, Response<UserMemberParam> response) {
                UserMemberParam body = response.body();
                // A null body or a non-zero error leaves the current items on screen; only the
                // progress bar is hidden.
                if (body != null && body.getError() == 0) {
                    // Each page replaces the items instead of adding to them.
                    adapter.items = body.getLists();
                    adapter.notifyDataSetChanged();
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<UserMemberParam> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The three hook methods are overridden together by subclasses to show another list.
     */
    public String listName() {
        return "user_member_follower";
    }

    public int count(UserMemberParam param) {
        return param.getNumberFollower();
    }

    public Call<UserMemberParam> request(HashMap<String, String> params) {
        return ApiService.instance.postMemberFollower(params);
    }
}
