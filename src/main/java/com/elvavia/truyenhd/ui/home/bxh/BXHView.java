/*
 * Shows a paged list of books ranked by monthly views, titled "Lượt Xem Tháng", filtered by a tag
 * chosen in a spinner. onCreate sets up the toolbar, the tag spinner with its RankSpinnerListener,
 * a TopBookAdapter over books, and a RankScrollListener, and then calls loadBooks(true). loadBooks
 * builds a query from page and the selected tag's slug and enqueues getBooks. On the first load it
 * shows the progress bar and replaces books with the reply. On later loads it appends a null
 * placeholder row, swaps it for the reply's items, and sets loading to reflect whether more pages
 * remain.
 */
package com.elvavia.truyenhd.ui.home.bxh;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.adapter.TagSpinnerAdapter;
import app.book.adapter.TopBookAdapter;
import app.network.ApiService;
import app.network.AppHelper;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.rank.RankScrollListener;
import app.rank.RankSpinnerListener;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.template.BookParam;

import util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BXHView extends AppCompatActivity {
    public RecyclerView recyclerView;
    public TopBookAdapter adapter;
    /**
     * Spinner entries. The selected position indexes this list to get the slug that is sent with
     * each request.
     */
    public List<TagParam> tags;
    public ProgressBar progressBar;
    public Spinner filterSpinner;
    /**
     * Adapter data. It may end with one null placeholder while a later page is loading.
     */
    public List<BookParam> books = new ArrayList<>();
    public int position = 0;

    /**
     * True from the moment a request is sent. It is cleared on failure, on a null body, or on a
     * reply of 7 or more items, and stays true after a shorter reply.
     */
    public boolean loading;
    /**
     * Sent as the page parameter. loadBooks reads it but never changes it.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.keyword);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        recyclerView = findViewById(R.id.keyword_recycerview);
        progressBar = findViewById(R.id.keyword_progressbar);

        setSupportActionBar(findViewById(R.id.truyen_toolbar));
        // The home arrow shows here and is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView textView = findViewById(R.id.tag_toolbar_title);
        textView.setText("Lượt Xem Tháng");

        // tags must be filled before the spinner adapter is built and before loadBooks reads the
        // slug.
        tags = HashUtil.getTags(this);

        TagSpinnerAdapter spinnerAdapter = new TagSpinnerAdapter(this, R.layout.template_spinner_adapter, tags, 0, R.dimen.dp6, "dark");
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner = findViewById(R.id.tag_spinner_filter);
        filterSpinner.setAdapter(spinnerAdapter);

        // The spinner starts on entry 2 when hasLoveCategories is true, and on entry 0 otherwise.
        // The first loadBooks call reads this selection.
        filterSpinner.setSelection(AppHelper.hasLoveCategories(this) ? 2 : 0);

        filterSpinner.setOnItemSelectedListener(new RankSpinnerListener(this, spinnerAdapter));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds the books list as it is now. Because the first reply replaces books
        // with a new list, onResponse sets adapter.books again.
        adapter = new TopBookAdapter(this, books);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RankScrollListener(this, linearLayoutManager));
        loadBooks(true);
    }

    /**
     * firstLoad picks how the wait is shown and how the reply is merged. True shows the progress
     * bar and replaces the list. False adds a placeholder row at the end and appends after it.
     */
    public final void loadBooks(boolean firstLoad){
        HashMap<String, String> linkMap = new HashMap();
        linkMap.put("post", "7");
        linkMap.put("page", page+"");
        // The slug comes from the spinner's current position, so changing the filter changes the
        // next request.
        String slug = tags.get(filterSpinner.getSelectedItemPosition()).getSlug();
        linkMap.put("slug", slug);
        linkMap.put("filter", "view_month");
        linkMap.put("type", "view");
        linkMap.put("time", "month");
        linkMap.put("taxonomy", "keyword");

        SharedPreferences perf = PreferenceManager.getDefaultSharedPreferences(this);
        // adult=yes is added only when the preference is true. Otherwise, choosing the "sac" slug
        // shows the empty popup, and the request below is still sent.
        if (perf.getBoolean("enough_18_years_old", false)){
            linkMap.put("adult", "yes");
        } else {
            if (slug.equals("sac")){
                AppHelper.showEmptyPopup(this);
            }
        }

        // if first load, load first page first before starting to add null to books.
        // else  (when its not the first page to load)
        if (firstLoad){
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // The null entry is the placeholder row. Every path of the callback removes it again
            // when firstLoad is false.
            books.add(null);
            adapter.notifyItemInserted(books.size() - 1);
        }
        loading = true;
        // The callback captures firstLoad, so the reply is merged the way the request was started.
        ApiService.instance.getBooks(linkMap).enqueue(new Callback<List<BookParam>>() {
            @Override
            public void onFailure(Call<List<BookParam>> call, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                if (!firstLoad){
                    // The last entry is the placeholder. After removal, books.size() equals its
                    // old index. For example, with 14 books plus the placeholder, index 14 is
                    // removed and 14 is reported.
                    books.remove(books.size() - 1);
                    adapter.notifyItemRemoved(books.size());
                }
                loading = false;
            }

            @Override
            public void onResponse(Call<List<BookParam>> call, Response<List<BookParam>> response) {
                List<BookParam> ipList = response.body();
                if (ipList != null){
                    // The 7 equals the post value sent in the request. A reply of 4 items leaves
                    // loading true, and a reply of 7 clears it.
                    if (ipList.size() < 7){
                        loading = true;
                    } else {
                        loading = false;
                    }
                    if (firstLoad){
                        // A first load starts from a fresh list, so rows from an earlier filter
                        // are dropped.
                        books = new ArrayList<>();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // This removes the placeholder without notifyItemRemoved, because
                        // notifyDataSetChanged below redraws the whole list.
                        books.remove(books.size() - 1);
                    }
                    books.addAll(ipList);

                    adapter.books = books;
                    adapter.notifyDataSetChanged();
                } else {
                    progressBar.setVisibility(View.GONE);
                    if (!firstLoad){
                        books.remove(books.size() - 1);
                        adapter.notifyItemRemoved(books.size());
                    }
                    loading = false;
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen. Other items fall through to the default
            // handling.
            case android.R.id.home: //back button of actionbar
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
