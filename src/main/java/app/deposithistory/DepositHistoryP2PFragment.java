/*
 * Shows the peer-to-peer deposit history as a paged list inside a host activity. onAttach stores
 * the context, and onCreateView wires up the RecyclerView, the adapter and swipe refresh. Each
 * onResume calls AfterAfterNotifyDataSetChanged, which rebuilds the page bar from the P2P count in
 * param and fetches currentPage. loadPage posts the user's parameters with the page and page size,
 * then on reply replaces the adapter's list and offset. The loading flag, cleared in both
 * callbacks, keeps a second reload from starting while one is pending.
 */
package app.deposithistory;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistoryParam;
import com.elvavia.truyenhd.ui.user.deposit.history.p2p.DepositHistoryP2PParam;

import app.network.ApiService;
import app.network.Pagination;
import app.network.UserHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DepositHistoryP2PFragment extends Fragment {
    public Context context;
    public DepositHistoryP2PAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Starts as an empty list so the adapter has something to show before the first reply; each
     * reply replaces this reference.
     */
    public List<DepositHistoryP2PParam> items = new ArrayList<>();
    public LinearLayout paginationLayout;
    public int pageSize = 10;
    public int currentPage = 1;
    /**
     * Stays null when the no-argument constructor is used, and then no page is ever requested.
     */
    public DepositHistoryParam param = null;
    public boolean loading = false;
    public LinearLayout contentLayout;
    public SwipeRefreshLayout refreshLayout;
    public DepositHistoryP2PFragment() {
    }

    public DepositHistoryP2PFragment(DepositHistoryParam param) {
        this.param = param;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_deposit_history_p2p, container, false);

        // Khởi tạo RecyclerView, ...
        recyclerView = view.findViewById(R.id.user_deposit_history_p2p_recycerview);
        paginationLayout = view.findViewById(R.id.user_deposit_history_p2p_pagination);
        contentLayout = view.findViewById(R.id.user_deposit_history_p2p_layout);
        // The progress bar is looked up in the host activity's layout, not in this fragment's
        // view, so the activity must contain it.
        progressBar = getActivity().findViewById(R.id.user_deposit_history_progressbar);
        refreshLayout = view.findViewById(R.id.user_deposit_history_p2p_refresh);
        refreshLayout.setOnRefreshListener(() -> {
            // Pull to refresh goes back to the first page before reloading.
            currentPage = 1;
            AfterAfterNotifyDataSetChanged();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setLayoutManager(layoutManager);

        // Uses the context saved in onAttach, which runs before onCreateView.
        adapter = new DepositHistoryP2PAdapter(context, items);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public final void AfterAfterNotifyDataSetChanged(){
        if(param != null && !loading) {
            loading = true;
            Log.e("loglog","tab 2 AfterAfterNotifyDataSetChanged");
            // The page count rounds up: with 25 P2P entries and pageSize 10, 25 / 10.0 = 2.5
            // becomes 3 pages.
            int count = (int) Math.ceil((double) param.getNumberP2p() / pageSize);
            // Clears the previous page buttons so that repeated calls do not stack pagers.
            paginationLayout.removeAllViews();
            new Pagination(currentPage, count, paginationLayout, context, new Pagination.PageClickListener() {
                @Override
                public void ActionClick(int page) {
                    // A page click records the page and fetches it directly, without the loading
                    // check.
                    currentPage = page;
                    loadPage(page);
                }
            });
            // Requests currentPage, the page the pager marks.
            loadPage(currentPage);
        }
    }

    public final void loadPage(int page) {
        HashMap<String, String> params = UserHelper.buildUserParams(context);
        params.put("post", pageSize + "");
        params.put("page", (page) + "");
        progressBar.setVisibility(View.VISIBLE);

        ApiService.instance.postDepositHistoryP2P(params).enqueue(new Callback<List<DepositHistoryP2PParam>>() {
            @Override
            public void onResponse(
                    Call<List<DepositHistoryP2PParam>> call,
                    Response<List<DepositHistoryP2PParam>> response
            ) {
                items = response.body();
                adapter.items = items;
                // On page 3 with pageSize 10 the offset is 20, so the rows are numbered 21 to 30.
                adapter.positionOffset = (page - 1) * pageSize;
                adapter.notifyDataSetChanged();
                // Both callbacks hide the progress bar, clear loading and stop the refresh
                // spinner, so the next reload can run.
                DepositHistoryP2PFragment.this.progressBar.setVisibility(View.GONE);
                loading = false;
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<DepositHistoryP2PParam>> call, Throwable t) {
                DepositHistoryP2PFragment.this.progressBar.setVisibility(View.GONE);
                loading = false;
                refreshLayout.setRefreshing(false);
                // On failure the current list stays on screen and only a short error toast is
                // shown.
                Toast.makeText(context, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        contentLayout.requestLayout();
        // Reloads each time the fragment returns to the foreground, keeping currentPage.
        AfterAfterNotifyDataSetChanged();
    }
}
