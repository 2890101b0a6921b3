/*
 * Shows the reading history stored in the "history" preferences as a paged list, and deletes
 * selected entries after confirmation. loadHistory reads every entry into historyList, sorts it
 * newest first and copies the first page into visibleList. The scroll listener appends later pages
 * through loadPage, and the adapter always displays visibleList. The popup result callback removes
 * the confirmed entries from storage and from both lists. reload runs on resume and on
 * pull-to-refresh, and rebuilds everything from storage starting at page 1.
 */
package history;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.library.history.HistoryParam;
import android.util.Log;

import app.network.AppHelper;
import app.tabs.OnTabChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.activity.result.contract.ActivityResultContracts;

public class HistoryFragment extends Fragment {
    public List<HistoryParam> historyList;
    public List<HistoryParam> visibleList;
    public HistoryAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public TextView totalText;
    public Context context;
    public RecyclerView recyclerView;
    public static final int PAGE_START = 0;
    /**
     * Holds the page count computed in loadHistory; the scroll listener stops loading once page
     * reaches it.
     */
    public int pageSize = PAGE_START;
    /**
     * One-based index of the last page copied into visibleList.
     */
    public int page = 1;
    public boolean loading;
    public List<Integer> selectedPositions;
    public OnTabChangedListener parentCallback;

    public final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback() {
                @Override
                public void onActivityResult(Object result) {
                    ActivityResult activityResult = (ActivityResult) result;

                    if (activityResult.getResultCode() == 105) {
                        Log.e("loglog", "callback user runb" + selectedPositions.size());
                        // Removing from the highest position down keeps lower indexes valid. With
                        // [1, 4], index 4 is removed first, so index 1 still points at the same
                        // entry.
                        Collections.sort(selectedPositions, Collections.reverseOrder());

                        SharedPreferences.Editor editor = context.getSharedPreferences("history", Context.MODE_PRIVATE).edit();
                        for (int i = 0; i < selectedPositions.size(); i++) {
                            Log.e("loglog", "remove:" + selectedPositions.get(i));
                            // The preference removed is the one keyed by the entry's story id. The
                            // same index is removed from both lists, because visibleList is a
                            // prefix of historyList in the same order.
                            editor.remove(historyList.get(selectedPositions.get(i)).getTruyenId());
                            historyList.remove((int) selectedPositions.get(i));
                            visibleList.remove((int) selectedPositions.get(i));
                        }

                        editor.apply();
                        // updateItems also clears the adapter's selection and leaves selection
                        // mode.
                        adapter.updateItems(visibleList, historyList.size());
                        totalText.setText(historyList.size() + "/200");
                    }
                }
            }
    );

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.history, container, false);
        this.recyclerView = rootView.findViewById(R.id.history_recycerview);
        this.refreshLayout = rootView.findViewById(R.id.history_refresh);
        this.totalText = rootView.findViewById(R.id.history_total);
        refreshLayout.setOnRefreshListener(() -> reload());

        loadHistory();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds visibleList by reference, so pages appended later by loadPage appear
        // once updateItems notifies it.
        adapter = new HistoryAdapter(context, visibleList, historyList.size(), rootView, new HistoryDeleteCallback(this));
        recyclerView.setAdapter(adapter);

        // On scroll listener
        recyclerView.addOnScrollListener(new HistoryScrollListener(this, layoutManager));

        // The hint is posted 200 ms later, giving the list time to lay out rows before
        // HistoryHintRunnable looks up the third one.
        if (AppHelper.isSettingEnabled(context, "history_delete")) {
            new Handler().postDelayed(new HistoryHintRunnable(this), 200);
        }

        return rootView;
    }

    public final void loadHistory() {
        historyList = new ArrayList<>();
        visibleList = new ArrayList<>();
        Gson gson = new GsonBuilder().create();
        Map<String, ?> history = getActivity().getSharedPreferences("history", Context.MODE_PRIVATE).getAll();
        if (history != null) {
            for (Map.Entry<String, ?> entry : history.entrySet()) {
                HistoryParam truyen = gson.fromJson(entry.getValue().toString(), HistoryParam.class);
                historyList.add(truyen);
            }

            Collections.sort(historyList, new TimeComparator());
            totalText.setText(historyList.size() + "/200");

            // Each page holds eleven items, so 25 entries give ceil(2.27) = 3 pages and an empty
            // history gives 0.
            pageSize = (int) Math.ceil(historyList.size() / 11.0F);
            loadPage(this.page);

            // parentCallback is set in onAttach, which the fragment lifecycle runs before
            // onCreateView calls this method.
            parentCallback.onPositionChanged(0, historyList.size());
        }
    }

    public final void loadPage(int page) {
        int PAGE_SIZE = 11;
        // Page 3 of 25 entries copies indexes 22 to 24. Page 1 of an empty history yields an empty
        // range and adds nothing.
        int startIndex = (page - 1) * PAGE_SIZE;
        int endIndex = Math.min(page * PAGE_SIZE, historyList.size());
        List<HistoryParam> newItems = historyList.subList(startIndex, endIndex);
        visibleList.addAll(newItems);
        Log.e("loglog", "load page " + page);
    }

    public final void reload() {
        this.page = 1;
        loadHistory();
        adapter.updateItems(visibleList, historyList.size());
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The parent fragment must implement OnTabChangedListener, or this cast throws.
        this.parentCallback = (OnTabChangedListener) getParentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }
}
