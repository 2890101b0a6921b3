/*
 * Fragment that lists PayPal deposits page by page. It gets its DepositHistoryParam through the
 * constructor. On the first resume that has this param, it builds the Pagination bar from
 * getNumberPaypal and loads page 1. Later page choices and pull-to-refresh call loadPage again.
 * RutTienHistoryAdapter draws the rows, and each successful reply replaces its items and offset.
 * The progress bar belongs to the host activity.
 */
package depositpaypal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistoryParam;
import com.elvavia.truyenhd.ui.user.deposit.history.paypal.DepositHistoryPaypalParam;

import app.network.ApiService;
import app.network.Pagination;
import app.network.UserHelper;
import privorix.RutTienHistoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PayPal tab of the deposit history, ten rows a page; the page count comes from the history's
 * PayPal total.
 */
public class PaypalHistoryFragment extends Fragment {
    public Context context;
    /**
     * Stays null when the framework recreates the fragment through the empty constructor, and then
     * nothing is loaded.
     */
    public DepositHistoryParam param = null;
    public RutTienHistoryAdapter adapter;
    public LinearLayout paginationLayout;
    public ProgressBar progressBar;
    /**
     * Rows per page, used both for the page count and for the post parameter.
     */
    public int pageSize = 10;
    /**
     * Set on the first load, so later resumes neither rebuild the pagination nor fetch again.
     */
    public boolean loaded = false;

    public PaypalHistoryFragment() {
    }

    public PaypalHistoryFragment(DepositHistoryParam param) {
        this.param = param;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_deposit_history_p2p, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.user_deposit_history_p2p_recycerview);
        paginationLayout = view.findViewById(R.id.user_deposit_history_p2p_pagination);
        // Looked up in the activity, so the host layout must contain
        // user_deposit_history_progressbar.
        progressBar = getActivity().findViewById(R.id.user_deposit_history_progressbar);
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.user_deposit_history_p2p_refresh);
        // The swipe spinner is dropped at once; the activity's progress bar shows the load
        // instead.
        refreshLayout.setOnRefreshListener(() -> {
            loadPage(1);
            refreshLayout.setRefreshing(false);
        });
        // context is set in onAttach, which the framework calls before onCreateView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RutTienHistoryAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        AfterAfterNotifyDataSetChanged();
    }

    public final void AfterAfterNotifyDataSetChanged() {
        if (param != null && !loaded) {
            loaded = true;
            // Example: 23 PayPal deposits at 10 a page gives ceil(2.3) = 3 pages. The cast to
            // double keeps integer division from cutting this to 2.
            int pages = (int) Math.ceil((double) param.getNumberPaypal() / pageSize);
            new Pagination(1, pages, paginationLayout, context, this::loadPage);
            loadPage(1);
        }
    }

    public final void loadPage(int page) {
        HashMap<String, String> params = UserHelper.buildUserParams(context);
        params.put("post", pageSize + "");
        params.put("page", page + "");
        progressBar.setVisibility(View.VISIBLE);
        ApiService.instance.postDepositHistoryPaypal(params).enqueue(new Callback<ArrayList<DepositHistoryPaypalParam>>() {
            @Override
            public void onResponse(Call<ArrayList<DepositHistoryPaypalParam>> call, Response<ArrayList<DepositHistoryPaypalParam>> response) {
                List<DepositHistoryPaypalParam> items = response.body();
                // A null body sets the adapter's items to null; otherwise the reply is copied into
                // a new ArrayList.
                adapter.items = items == null ? null : new ArrayList<>(items);
                // offset lets row numbers continue across pages; page 3 starts after 20 rows.
                adapter.offset = (page - 1) * pageSize;
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<DepositHistoryPaypalParam>> call, Throwable t) {
                // On failure the previous page stays on screen and only the progress bar is
                // hidden.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
