/*
 * Shows one page of deposit card history in a RecyclerView. Data arrive either once from the param
 * field, when AfterAfterNotifyDataSetChanged runs from onResume, or from loadPage, which posts a
 * request for a given page and replaces the adapter's list and row offset on success. Pages hold 9
 * cards, which ties together the page count, the request's post value and the offset. The shared
 * progress bar lives in the hosting activity and is hidden once data or a failure arrive.
 */
package deposithistory;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.ApiService;
import app.network.Pagination;
import app.network.UserHelper;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistoryParam;
import com.elvavia.truyenhd.ui.user.deposit.history.card.DepositHistoryCardParam;

import util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepositHistoryFragment extends Fragment {
    public DepositHistoryAdapter adapter;
    public RecyclerView recyclerView;
    public Context context;
    /**
     * This list object is handed to the adapter at creation; later loads assign new lists to both
     * fields rather than filling this one.
     */
    public List<DepositHistoryCardParam> cards = new ArrayList<>();
    /**
     * Current page, updated by the pagination click callback and reused by pull to refresh.
     */
    public int page = 1;
    /**
     * Guards the one-time display of param so later onResume calls do not reset the list.
     */
    public boolean loaded = false;
    public LinearLayout paginationLayout, layout;
    public DepositHistoryParam param = null;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;
    public DepositHistoryFragment() {
    }

    public DepositHistoryFragment(DepositHistoryParam param) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view       = inflater.inflate(R.layout.user_deposit_history_card, container, false);
        recyclerView    = view.findViewById(R.id.user_deposit_history_card_recycerview);
        paginationLayout= view.findViewById(R.id.user_deposit_history_card_pagination);
        layout          = view.findViewById(R.id.user_deposit_history_card_layout);
        refreshLayout   = view.findViewById(R.id.user_deposit_history_card_refresh);
        // Looked up on the activity, not on this fragment's view, so the host layout must contain
        // it.
        progressBar     = getActivity().findViewById(R.id.user_deposit_history_progressbar);
        // context is set in onAttach, which runs before onCreateView.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration  = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DepositHistoryAdapter(context, cards);
        recyclerView.setAdapter(adapter);
        // The spinner is stopped right after the request is queued, not when it returns; the
        // progress bar shows the load instead.
        refreshLayout.setOnRefreshListener(() -> { loadPage(page); refreshLayout.setRefreshing(false); });
        return view;
    }
    @Override
    public void onResume() { super.onResume();
        layout.requestLayout();
        adapter.notifyDataSetChanged();
        AfterAfterNotifyDataSetChanged();
    }
    // Shows the data passed in through the param field once
    public final void AfterAfterNotifyDataSetChanged(){
        if(param == null || loaded){return;}
        loaded = true;
        Log.e("loglog","tab 0 AfterAfterNotifyDataSetChanged");
        // Example: 20 cards gives 20/9 ≈ 2.22, rounded up to 3 pages, while 18 cards gives exactly
        // 2.
        int nav = (int) Math.ceil(param.getNumberCard() / 9.0F);
        new Pagination(page, nav, paginationLayout, context, new Pagination.PageClickListener() {
            @Override public void ActionClick(int page) {DepositHistoryFragment.this.page = page; loadPage(page);}
        });
        cards = param.getLists();
        adapter.items = cards;
        adapter.offset = 0;
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

    public final void loadPage(int loadingPage){
        // When the user is not logged in, no request is sent and the list stays unchanged.
        if(!UserHelper.isLoggedIn(context)){return;}
        // This local map shadows the param field inside loadPage.
        HashMap<String, String> param = new HashMap<>();
        String id = UserHelper.getUserId(context);
        param.put("ID",id); param.put("auth", HashUtil.hash("TruyenHD" + id + "user_deposit_history_card")); param.put("post","9");
        param.put("page", loadingPage+"");
        progressBar.setVisibility(View.VISIBLE);
        ApiService.instance.postDepositHistoryCard(param).enqueue(new Callback<DepositHistoryParam>() {
            @Override public void onResponse(Call<DepositHistoryParam> call, Response<DepositHistoryParam> response) {
                DepositHistoryParam pr = response.body();
                progressBar.setVisibility(View.GONE);
                // A null body or non-zero error keeps the current rows; only the progress bar is
                // hidden.
                if(pr != null && pr.getError() == 0){
                    cards = pr.getLists();
                    DepositHistoryFragment.this.adapter.items = cards;
                    // Page 3 gives offset 18, so numbering there starts at 19.
                    DepositHistoryFragment.this.adapter.offset = (loadingPage-1)*9;
                    DepositHistoryFragment.this.adapter.notifyDataSetChanged();
                }
            }
            @Override public void onFailure(Call<DepositHistoryParam> call, Throwable t) {progressBar.setVisibility(View.GONE);}
        });
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
