/*
 * Shows one page at a time of a user's deposit history in a list with a pager and pull-to-refresh.
 * The first load is deferred until `onResume` sees a `DepositHistoryParam`. Its record count sizes
 * the pager, and a one-shot `loaded` flag keeps the setup from running twice. `loadPage` posts the
 * user's params plus page size and page number. Its callback hands the returned list and page
 * offset to the adapter and toggles a progress bar owned by the host activity.
 */
package app.deposit.history;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.network.ApiService;
import app.network.Pagination;
import app.network.UserHelper;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistoryParam;
import com.elvavia.truyenhd.ui.user.deposit.history.dormerio.DepositHistoryDormeRioParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DepositHistoryFragment extends Fragment {
    public RecyclerView recyclerView;
    public Context context;
    public LinearLayout paginationLayout, contentLayout;
    public DepositHistoryAdapter adapter;
    public List<DepositHistoryDormeRioParam> items = new ArrayList<>();
    public int pageSize = 10, currentPage = 1;
    /**
     * Guards `AfterAfterNotifyDataSetChanged` so the pager is built and page 1 is fetched only
     * once per fragment instance.
     */
    public boolean loaded = false;
    /**
     * Stays null when the no-argument constructor is used. In that case the pager is never built
     * and no page is loaded.
     */
    public DepositHistoryParam depositParam = null;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;

    public DepositHistoryFragment() {
    }

    public DepositHistoryFragment(DepositHistoryParam depositParam) {
        this.depositParam = depositParam;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.user_deposit_history_p2p, container, false);
        recyclerView = v.findViewById(R.id.user_deposit_history_p2p_recycerview);
        paginationLayout = v.findViewById(R.id.user_deposit_history_p2p_pagination);
        contentLayout = v.findViewById(R.id.user_deposit_history_p2p_layout);

        // The progress bar belongs to the activity layout, not this fragment's view, so it is
        // looked up on `getActivity`.
        progressBar = getActivity().findViewById(R.id.user_deposit_history_progressbar);
        refreshLayout = v.findViewById(R.id.user_deposit_history_p2p_refresh);
        // Reloads the page currently selected and stops the spinner at once. The spinner does not
        // wait for the request, so `progressBar` is what shows that loading is in progress.
        refreshLayout.setOnRefreshListener(() -> { loadPage(currentPage); refreshLayout.setRefreshing(false); });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration divider = new DividerItemDecoration(context, layoutManager.getOrientation());
        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(layoutManager);

        // adapter
        adapter = new DepositHistoryAdapter(context, items);
        recyclerView.setAdapter(adapter);
        return v;
    }

    /**
     * Builds the pager and loads page 1 the first time it runs with a non-null `depositParam`.
     * Later calls do nothing.
     */
    public final void AfterAfterNotifyDataSetChanged() {
        if(null!=this.depositParam && !this.loaded) {
            this.loaded = true;
            Log.e("loglog", "tab 3 AfterAfterNotifyDataSetChanged");

            // The page count is rounded up so a partial last page still gets a button. For
            // example, 25 records at 10 per page gives ceil(2.5) = 3.
            int allPages = (int) Math.ceil((double) this.depositParam.getNumberDormerio() / this.pageSize);
            new Pagination(this.currentPage, allPages, paginationLayout, context, new Pagination.PageClickListener() {
                @Override
                public void ActionClick(int pageNumber) {
                    // `currentPage` is stored first so a later pull-to-refresh reloads the page
                    // the user picked.
                    currentPage = pageNumber;
                    loadPage(pageNumber);
                }
            });

            loadPage(1);
        }
    }

    /**
     * Each call issues a new request without cancelling an earlier one, so the response that
     * arrives last decides what the list shows.
     */
    public final void loadPage(int pageNumber) {
        HashMap<String, String> params = UserHelper.buildUserParams(context);
        // The page size is sent under the "post" key and the 1-based page number under "page".
        params.put("post", "" + pageSize);
        params.put("page", pageNumber + "");

        // show progress bar
        progressBar.setVisibility(View.VISIBLE);

        ApiService.instance.postDepositHistoryDormeRio(params).enqueue(new Callback<List<DepositHistoryDormeRioParam>>() {
            @Override
            public void onResponse(Call<List<DepositHistoryDormeRioParam>> call, Response<List<DepositHistoryDormeRioParam>> response) {
                // The body replaces both list references and may be null. The adapter then shows
                // no rows.
                items = response.body();
                adapter.items = items;
                // A 1-based page turns into the count of earlier records. Page 2 at size 10 gives
                // an offset of 10.
                adapter.pageOffset = (pageNumber-1)*pageSize;
                adapter.notifyDataSetChanged();

                // hide progress bar
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<DepositHistoryDormeRioParam>> call, Throwable t) {
                Log.e("loglog", "tab 3 loadPage failed", t);
                // hide progress bar
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        // Set here because `onAttach` runs before `onCreateView`, which passes `context` to the
        // layout manager and adapter.
        context = ctx;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces a fresh layout pass on the content each time the fragment resumes.
        contentLayout.requestLayout();
        // Placed in `onResume` so the first load happens once the fragment is visible. The
        // `loaded` flag makes later resumes a no-op.
        this.AfterAfterNotifyDataSetChanged();
    }
}
