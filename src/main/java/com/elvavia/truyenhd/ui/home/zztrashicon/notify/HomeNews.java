/*
 * Shows a paged list of notices fetched from ApiService.postUserSmsBqt and opens a tapped notice
 * in Notify by its ID. onCreate wires the views, builds the adapter through initRecyclerView, then
 * calls loadPage for page 1 with init true. That first response fills the adapter and builds the
 * Pagination bar, whose clicks call loadPage again with init false to swap only the items. The
 * lists field holds the most recently loaded page and item taps index into it, so it must stay in
 * step with adapter.items.
 */
package com.elvavia.truyenhd.ui.home.zztrashicon.notify;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.nav.RecyclerItemClickHelper;
import app.network.ApiService;
import app.network.AppHelper;
import app.network.NumberFormatter;
import app.network.Pagination;
import app.news.NewsListAdapter;
import app.news.NewsRefreshListener;

import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.zztrashicon.notify.detail.Notify;

import util.HashUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeNews extends AppCompatActivity {
    public NewsListAdapter adapter;
    /**
     * Null until the first response with a body; each later response with a body replaces it with
     * that page's list.
     */
    public List<HomeNewsParamLists> lists;

    public LinearLayout pagination;
    public ProgressBar progressBar;

    /**
     * pageSize is sent as the "post" parameter and also divides totalItem to give pageCount; the
     * field page is only read in onCreate for the first request.
     */
    public int pageCount = 0, page = 1, totalItem = 0, pageSize = 10;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public static final int initialPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.home_icon_news);

        recyclerView = findViewById(R.id.sms_bqt_recycerview);
        swipeRefresh = findViewById(R.id.sms_bqt_refresh);
        pagination = findViewById(R.id.sms_bqt_pagination);
        progressBar = findViewById(R.id.sms_bqt_progressbar);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        swipeRefresh.setOnRefreshListener(new NewsRefreshListener(this));

        Toolbar myToolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(myToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.truyen_toolbar_title)).setText("Thông Báo Từ BQT");

        initRecyclerView();
        // Uses the field page, 1 at creation, and init true so the page bar is built on this first
        // load.
        loadPage(page, true);
    }

    /**
     * Builds the adapter around whatever lists holds at the time of the call. At creation the list
     * is not loaded yet, so the first page is swapped into the adapter when it arrives.
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsListAdapter(this, lists);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickHelper(this, recyclerView, new RecyclerItemClickHelper.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getApplicationContext(), Notify.class);
                // The ID comes from lists at the tapped position; lists and adapter.items are set
                // to the same list on each load, so the row shown and the ID sent match. Notify
                // reads it back with getStringExtra("POST_ID").
                intent.putExtra("POST_ID", lists.get(position).getID());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider);
        dividerItemDecoration.setDrawable(drawable);

        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.news_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.news_menu_home:
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task,
                // closing the screens above it and reusing that instance rather than starting a
                // second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With init true, this is the first load: it fills the list view and creates the page bar.
     * With init false, it only swaps the items in the existing adapter. The progress bar is hidden
     * when the call finishes.
     */
    public final void loadPage(int page, boolean init) {
        // Hidden again on each outcome: a null body, a success and a failure.
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("post", pageSize + "");
        params.put("page", page + "");
        // The auth parameter is computed on each call by HashUtil.hash from a fixed string.
        params.put("auth", HashUtil.hash("TruyenHDsms_bqt"));

        Call<HomeNewsParam> call = ApiService.instance.postUserSmsBqt(params);
        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<HomeNewsParam>() {
            @Override
            public void onResponse(Call<HomeNewsParam> call, Response<HomeNewsParam> response) {
                HomeNewsParam param = response.body();
                // Retrofit gives a null body for a non-success response; this is handled like a
                // connection failure, and the items already shown stay as they were.
                if (param == null) {
                    progressBar.setVisibility(View.GONE);
                    AppHelper.showConnectionError(HomeNews.this);
                    return;
                }
                totalItem = param.getTotalItem();
                lists = param.getLists();
                // The float division keeps the fraction, e.g. totalItem 23 with pageSize 10 gives
                // 2.3 rather than integer 2, before ceilToInt turns it into the page count.
                pageCount = NumberFormatter.ceilToInt((float) totalItem / pageSize);
                Log.e("loglog", "totalItem:" + totalItem);
                if (init) {
                    adapter.items = lists;
                    adapter.notifyDataSetChanged();
                    // With an empty first page no page bar is built, so no other page can be
                    // chosen here.
                    if (lists.size() > 0) {
                        // Built only on the first load, with that response's pageCount; clicking
                        // page i calls loadPage(i, false), which swaps the items without building
                        // a new bar.
                        new Pagination(page, pageCount, pagination, HomeNews.this, new Pagination.PageClickListener() {
                            @Override
                            public void ActionClick(int i) {
                                loadPage(i, false);
                            }
                        });
                    }
                } else {
                    adapter.items = lists;
                    adapter.notifyDataSetChanged();
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<HomeNewsParam> call, Throwable write) {
                progressBar.setVisibility(View.GONE);
                AppHelper.showConnectionError(HomeNews.this);
            }
        });

    }

}
