/*
 * Fragment for the Paypal withdrawal history tab that loads pages of nine entries from the server
 * and shows them through RutTienHistoryAdapter with page buttons. onCreateView builds the list and
 * its adapter. onResume calls AfterAfterNotifyDataSetChanged; on its first run with a non-null
 * param, it builds the pagination from the total count and fetches the current page. Later page
 * clicks and swipe refreshes fetch again through callAjax. Each fetch shows the activity's shared
 * progress bar and hides it in every response and failure path.
 */
package privorix;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.network.ApiService;
import app.network.AppHelper;
import app.network.Pagination;
import app.network.UserHelper;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistoryParam;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.paypal.RutTienHistoryPaypalParam;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.paypal.RutTienHistoryPaypalParamLists;

import java.util.HashMap;
import java.util.List;

public class RutTienHistoryPaypalFragment extends Fragment {
    public Context context;
    /**
     * One-based page number. It is sent with each request and also used to compute the row-number
     * offset.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    public LinearLayout paginationLayout;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    /**
     * Set once the pagination is built, so later onResume calls or param updates neither add the
     * pagination again nor refetch.
     */
    public boolean loaded;
    @Nullable
    public RutTienHistoryParam param = null;
    public List<RutTienHistoryPaypalParamLists> lists;

    public RutTienHistoryAdapter adapter;

    public RutTienHistoryPaypalFragment() {
    }

    public RutTienHistoryPaypalFragment(RutTienHistoryParam paramFromUpFrag) {
        this.param = paramFromUpFrag;
    }

    /**
     * Both conditions are needed. Without param there is no total to size the pagination, and
     * loaded limits this to one run per fragment instance.
     */
    public final void AfterAfterNotifyDataSetChanged() {

        if (this.param != null && !loaded) {
            loaded = true;
            Log.e("loglog", "tab 1 AfterAfterNotifyDataSetChanged");
            // Divides the total entry count by nine per page and rounds up. For example, 20
            // entries give ceil(2.22) = 3 pages, and 0 entries give 0.
            int numberPage = (int) Math.ceil((double) (this.param.getNumber_history_paypal()) / 9);
            // khởi tạo cho pagination
            new Pagination(this.page, numberPage, paginationLayout, context, new Pagination.PageClickListener() {
                @Override
                public void ActionClick(int pageNumber) {
                    page = pageNumber;
                    callAjax();
                }
            });
            // khởi tạo cho Adapter
            this.adapter.items = lists;
            this.adapter.offset = 0;
            this.adapter.notifyDataSetChanged();

            // Fetches the current page, which is page 1 on a fresh instance unless a page click
            // changed it.
            callAjax();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.user_ruttien_history_paypal, container, false);
        this.recyclerView = view.findViewById(R.id.user_ruttien_history_paypal_recycerview);
        this.paginationLayout = view.findViewById(R.id.user_ruttien_history_paypal_pagination);
        this.refreshLayout = view.findViewById(R.id.user_ruttien_history_paypal_refresh);
        // The progress bar is looked up in the host activity, not in this fragment's view, so it
        // is shared with the rest of that screen.
        this.progressBar = this.getActivity().findViewById(R.id.user_ruttien_history_progressbar);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this.context,
                linearLayoutManager.getOrientation()
        );
        this.recyclerView.addItemDecoration(dividerItemDecoration);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new RutTienHistoryAdapter(context, lists);
        this.recyclerView.setAdapter(adapter);

        // refreshLayout set screen
        refreshLayout.setOnRefreshListener(() -> { callAjax(); refreshLayout.setRefreshing(false); });
        return view;
    }

    public final void callAjax() {
        this.progressBar.setVisibility(View.VISIBLE);
        // The request carries the common user parameters, an auth string built from the user id
        // and the endpoint name, the page size 9 and the page number.
        HashMap<String, String> parmas = UserHelper.buildUserParams(this.context);
        parmas.put("auth", "TruyenHD" + UserHelper.getUserId(this.context) + "user_withdrawal_history_paypal");
        parmas.put("post", String.valueOf(9));
        parmas.put("page", String.valueOf(this.page) + "");
        ApiService.instance.postWithdrawalHistoryPaypal(parmas).enqueue(new Callback<RutTienHistoryPaypalParam>() {
            @Override
            public void onResponse(Call<RutTienHistoryPaypalParam> call, Response<RutTienHistoryPaypalParam> response) {

                RutTienHistoryPaypalParam param = response.body();
                if (param != null) {
                    if (param.getError() == 0) {
                        lists = param.getLists();
                        adapter.items = lists;
                        // Number of rows before this page. For example, page 3 gives 18, so
                        // numbering starts at 19.
                        adapter.offset = (page - 1) * 9;
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-zero error code shows the server's status message and leaves the
                        // current list unchanged.
                        AppHelper.showPopupError(context, param.getStatus());
                    }
                    progressBar.setVisibility(View.GONE);
                } else {
                    AppHelper.showDataError(context);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<RutTienHistoryPaypalParam> call, Throwable t) {
                AppHelper.showConnectionError(context);
                progressBar.setVisibility(View.GONE);
                Log.e("loglog", "that bai");
            }

        });

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so this context is already set when the layout
        // manager and adapter are built.
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        AfterAfterNotifyDataSetChanged();
    }


}
