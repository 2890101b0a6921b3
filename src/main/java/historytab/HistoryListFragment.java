/*
 * One fragment class serves two tabs, chosen by the p2p flag kept in its arguments. param is set
 * from outside. On the first resume, AfterAfterNotifyDataSetChanged builds Pagination from the
 * matching total. It then shows the first page already in param for the bank tab, or fetches page
 * 1 for the P2P tab. A reply without error replaces items and offset, and an inline adapter binds
 * each row through bindRow. The progress bar belongs to the activity.
 */
package historytab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistoryParam;
import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistoryParamLists;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.bank.view.RutTienBankView;

import app.network.ApiService;
import app.network.NumberFormatter;
import app.network.Pagination;
import app.network.UserHelper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bank (or P2P) tab of the withdrawal history. The bank tab shows the first page the activity
 * loaded; a bank row opens its detail screen.
 */
public class HistoryListFragment extends Fragment {
    public Context context;
    /**
     * Stays null after re-creation through the empty constructor; nothing loads until it is set.
     */
    public RutTienHistoryParam param = null;
    public boolean p2p;
    public boolean loaded = false;
    /**
     * pageSize is the rows per page and also the post parameter. offset is the number of rows
     * before the shown page and feeds the row numbers.
     */
    public int pageSize = 12, offset = 0;
    public List<RutTienHistoryParamLists> items;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public LinearLayout paginationLayout;
    public ProgressBar progressBar;

    public HistoryListFragment() {
    }

    public HistoryListFragment(boolean p2p) {
        this.p2p = p2p;
        // The flag also goes into the arguments, so a fragment recreated through the empty
        // constructor still knows its kind.
        Bundle args = new Bundle();
        args.putBoolean("p2p", p2p);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading the flag here restores p2p after re-creation. requireArguments throws if no
        // arguments were ever set.
        p2p = requireArguments().getBoolean("p2p");
        View view = inflater.inflate(R.layout.user_ruttien_history_paypal, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.user_ruttien_history_paypal_recycerview);
        paginationLayout = view.findViewById(R.id.user_ruttien_history_paypal_pagination);
        progressBar = getActivity().findViewById(R.id.user_ruttien_history_progressbar);
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.user_ruttien_history_paypal_refresh);
        refreshLayout.setOnRefreshListener(() -> {
            loadPage(1);
            refreshLayout.setRefreshing(false);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Every row uses the bank row layout, on the P2P tab as well.
                return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.user_ruttien_history_bank_adapter, parent, false)) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bindRow(holder.itemView, items.get(position), position);
            }

            @Override
            public int getItemCount() {
                // items is null until a page is set, so the list starts empty.
                return items == null ? 0 : items.size();
            }
        };
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Row numbers count across pages: with pageSize 12 and offset 24, the first row reads 25.
     */
    public final void bindRow(View row, RutTienHistoryParamLists item, int position) {
        ((TextView) row.findViewById(R.id.user_ruttien_history_bank_adapter_stt)).setText((position + 1 + offset) + "");
        ((TextView) row.findViewById(R.id.user_ruttien_history_bank_adapter_time)).setText(item.getHuman_time_diff());
        ((TextView) row.findViewById(R.id.user_ruttien_history_bank_adapter_vnd)).setText(NumberFormatter.formatLongWithCommas(item.getVnd()));
        ((TextView) row.findViewById(R.id.user_ruttien_history_bank_adapter_currency)).setText("VNĐ");
        TextView status = row.findViewById(R.id.user_ruttien_history_bank_adapter_status);
        status.setText(item.getStatus_info());
        int color;
        // String.valueOf turns a null status into "null", which falls to the warning colour
        // instead of throwing in the switch.
        switch (String.valueOf(item.getStatus())) {
            case "completed": color = R.color.text_success; break;
            case "rejected":
            case "report": color = R.color.text_danger; break;
            case "incorrect": color = R.color.text_info; break;
            default: color = R.color.text_warning;
        }
        status.setTextColor(context.getResources().getColor(color));
        // Only bank rows get a link to the detail screen; P2P rows have no click handler.
        if (!p2p) {
            row.findViewById(R.id.user_ruttien_history_bank_adapter_view).setOnClickListener(v -> {
                Intent intent = new Intent(context, RutTienBankView.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            });
        }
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
        // Runs once, and only after param is known.
        if (param == null || loaded) return;
        loaded = true;
        int total = p2p ? param.getNumber_history_p2p() : param.getNumber_history_bank();
        // Example: 30 bank withdrawals at 12 a page gives ceil(2.5) = 3 pages.
        new Pagination(1, (int) Math.ceil((double) total / pageSize), paginationLayout, context, this::loadPage);
        // The bank tab reuses the first page already held in param and skips a request. The P2P
        // tab fetches its page 1.
        if (p2p) {
            loadPage(1);
        } else {
            items = param.getLists();
            adapter.notifyDataSetChanged();
        }
    }

    public final void loadPage(int page) {
        HashMap<String, String> params = UserHelper.buildUserParams(context);
        // The auth suffix and the endpoint called both follow the p2p flag.
        params.put("auth", "TruyenHD" + UserHelper.getUserId(context) + (p2p ? "user_withdrawal_history_p2p" : "user_withdrawal_history_bank"));
        params.put("post", pageSize + "");
        params.put("page", page + "");
        progressBar.setVisibility(View.VISIBLE);
        if (p2p) {
            ApiService.instance.postWithdrawalHistoryP2P(params).enqueue(pageCallback(page));
        } else {
            ApiService.instance.postWithdrawalHistoryBank(params).enqueue(pageCallback(page));
        }
    }

    /**
     * Generic over the reply type, so both endpoints, whose replies extend RutTienHistoryParam,
     * share one handler. page is captured to compute offset.
     */
    public final <T extends RutTienHistoryParam> Callback<T> pageCallback(int page) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A missing body or a non-zero error keeps the current rows and offset; only the
                // progress bar is hidden.
                if (response.body() != null && response.body().getError() == 0) {
                    items = response.body().getLists();
                    offset = (page - 1) * pageSize;
                    adapter.notifyDataSetChanged();
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        };
    }
}
