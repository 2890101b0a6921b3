/*
 * Shows the users a member follows in a three-column grid with page buttons. It takes the first
 * list and the total count from an activity-scoped UserMemberViewModel, builds the adapter from
 * that list, and hands page clicks to FollowingPageListener, which fetches a page and lets
 * FollowingCallback swap in the new list. The fields are public because those helpers read and
 * write them directly.
 */
package userfollowing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.NumberFormatter;
import app.network.Pagination;

import callbacks.SharedListener;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.member.UserMemberParamLists;

import member.UserMemberViewModel;

import java.util.ArrayList;
import java.util.List;

public class FollowingFragment extends Fragment {
    public Context context;
    public RelativeLayout layout;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public FollowingAdapter adapter;
    public LinearLayout pagination;
    public UserMemberViewModel viewModel;
    public List<UserMemberParamLists> lists = new ArrayList<>();
    public int page = 1;
    public int pageCount;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layout = view.findViewById(R.id.user_member_following_layout);
        refreshLayout = view.findViewById(R.id.user_member_following_refresh);
        // The progress bar is looked up in the host activity, not in this fragment's view, so the
        // activity's other code can reach the same bar.
        progressBar = getActivity().findViewById(R.id.user_member_progressbar);
        recyclerView = view.findViewById(R.id.user_member_following_recycerview);
        pagination = view.findViewById(R.id.user_member_following_pagination);
        // Scoping to the activity gives this fragment the same view model instance as anything
        // else that asks that activity for it.
        viewModel = new ViewModelProvider(getActivity()).get(UserMemberViewModel.class);
        lists = viewModel.param.getLists();
        // Twelve per page, rounded up: 25 follows gives 25 / 12 = 2.08, so 3 pages.
        pageCount = NumberFormatter.ceilToInt((float) viewModel.param.getNumberFollowing() / 12.0F);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(manager);
        adapter = new FollowingAdapter(context, lists);
        recyclerView.setAdapter(adapter);
        new Pagination(page, pageCount, pagination, context, new FollowingPageListener(this));
        refreshLayout.setOnRefreshListener(new SharedListener(this, 4));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored here because onAttach runs before onViewCreated, which builds the layout manager
        // and the adapter with it.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_member_following, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        layout.requestLayout();
    }
}
