/*
 * Sets up the suggestion grid and requests suggestions based on reading history. The constructor
 * finds the note and loading views, builds a two-column grid whose adapter list starts null, then
 * calls loadHistory. loadHistory reads every stored history entry and sorts them newest first. If
 * any exist, it sends their story ids to the API and SuggestCallback fills the adapter when the
 * reply arrives. With no history, the note view is shown and no request is made.
 */
package explore.suggest;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.library.history.HistoryParam;
import com.elvavia.truyenhd.ui.template.BookParam;

import app.network.AppUtils;
import app.network.ApiService;
import retrofit2.Call;
import app.render.GridEdgeDecoration;
import util.LoadingOverlay;

import history.TimeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SuggestController {
    public List<BookParam> books;
    public SuggestAdapter adapter;
    public RelativeLayout loadingLayout;
    public LinearLayout noteLayout;
    public Context context;
    public String truyenIds;

    public SuggestController(Context context, View view) {
        this.context = context;
        this.noteLayout = view.findViewById(R.id.explore_suggest_note);
        this.loadingLayout = view.findViewById(R.id.explore_suggest_loading);
        new LoadingOverlay(context, loadingLayout);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        RecyclerView recyclerView = view.findViewById(R.id.explore_suggest_recyclerview);
        recyclerView.addItemDecoration(
                new GridEdgeDecoration(2, 30, false));
        recyclerView.setLayoutManager(gridLayoutManager);
        // books is still null here, so the grid shows nothing until SuggestCallback assigns the
        // fetched list.
        this.adapter = new SuggestAdapter(context, books);
        recyclerView.setAdapter(adapter);

        loadHistory();
    }

    public final void loadHistory() {
        List<HistoryParam> historyParams = new ArrayList<>();
        Gson gson = new GsonBuilder().create();
        Map<String, ?> history = context.getSharedPreferences("history", Context.MODE_PRIVATE).getAll();
        if (history != null) {
            for (Map.Entry<String, ?> entry : history.entrySet()) {
                // Each stored value is parsed as a HistoryParam JSON string; the map's keys are
                // not used.
                HistoryParam historyParam = gson.fromJson(entry.getValue().toString(), HistoryParam.class);
                historyParams.add(historyParam);
            }

            Collections.sort(historyParams, new TimeComparator());

            if (historyParams.size() > 0) {
                // Ids are joined in newest-first order with a trailing comma, so ids 7 and 3
                // become "7,3,".
                StringBuilder truyenBuilder = new StringBuilder();
                for (int i = 0; i < historyParams.size(); i++) {
                    truyenBuilder.append(historyParams.get(i).getTruyenId() + ",");
                }

                truyenIds = truyenBuilder.toString();
                // The overlay is shown before the request starts, and both callback paths hide it
                // again.
                loadingLayout.setVisibility(View.VISIBLE);
                noteLayout.setVisibility(View.GONE);

                // The API receives "yes" only when the adult confirmation check passes, otherwise
                // "no".
                String is18Plus = "no";
                if (AppUtils.isAdultConfirmed(context)) {
                    is18Plus = "yes";
                }
                ApiService apiService = ApiService.instance;
                Call<List<BookParam>> bookCall = apiService.getExploreSuggest(truyenIds, is18Plus);
                bookCall.enqueue(new SuggestCallback(this));
                // Returning here skips the note, which is shown only when there is no history to
                // send.
                return;
            }
        }

        noteLayout.setVisibility(View.VISIBLE);
    }
}
