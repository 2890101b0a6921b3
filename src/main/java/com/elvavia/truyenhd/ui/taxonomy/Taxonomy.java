/*
 * Screen that lists books for one slug within a taxonomy, reading the slug, the display name and
 * the taxonomy from the launching intent. onCreate builds the views, marks the bookmark button
 * from a stored preference, fills a filter spinner from HashUtil.getFilterTags() and then requests
 * the first page. loadBooks sends the page, filter, slug and taxonomy to ApiService, and its
 * callback either replaces or extends the shared books list that the adapter displays. The public
 * fields page, books, adapter, isEnd and spinner are shared state, passed along with this activity
 * to the spinner, scroll and bookmark listeners.
 */
package com.elvavia.truyenhd.ui.taxonomy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.adapter.BookAdapter;
import app.book.adapter.TagSpinnerAdapter;
import app.taxonomy.BookmarkClickListener;
import app.taxonomy.TaxonomyScrollListener;
import app.taxonomy.TaxonomySpinnerListener;
import app.network.ApiService;
import app.network.AppHelper;

import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.template.BookParam;

import util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Taxonomy extends AppCompatActivity {
    public String slug;
    public String name;
    public String taxonomy;
    /**
     * Starts at 1. Nothing in this class changes it, and loadBooks sends whatever value it holds
     * when called.
     */
    public int page = 1;
    /**
     * May contain a trailing null while a later page is loading. A first-page response replaces
     * this list with a new one.
     */
    public List<BookParam> books = new ArrayList<>();
    public int offset = 0;
    public Spinner spinner;
    public RecyclerView recyclerView;
    public List<TagParam> tags;
    public BookAdapter adapter;
    /**
     * Set to true as soon as a request starts, and to false when it fails or when a full page of 7
     * arrives.
     */
    public boolean isEnd;
    public FontAwesome bookmarkButton;
    /**
     * Passed as the fourth argument to TagSpinnerAdapter.
     */
    public static final int DEFAULT_VALUE = 0;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(Taxonomy.this);
        setContentView(R.layout.keyword);
        Window window = Taxonomy.this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        recyclerView = findViewById(R.id.keyword_recycerview);
        progressBar = findViewById(R.id.keyword_progressbar);
        Intent currentIntent = getIntent();
        slug = currentIntent.getStringExtra("slug");
        name = currentIntent.getStringExtra("name");
        taxonomy = currentIntent.getStringExtra("taxonomy");
        bookmarkButton = findViewById(R.id.tag_bookmark);
        // Switching on a null String throws a NullPointerException, so the taxonomy extra must be
        // present. Any value not listed here keeps the visibility set in the layout.
        switch (taxonomy) {
            case "keyword":
                bookmarkButton.setVisibility(View.VISIBLE);
                break;
            case "tac-gia":
                bookmarkButton.setVisibility(View.GONE);
                break;
            case "story":
                bookmarkButton.setVisibility(View.GONE);
                break;

        }
        // The bookmark store is keyed by slug. Any non-empty stored value counts as bookmarked and
        // gets the primary background.
        SharedPreferences preferences = this.getSharedPreferences("truyenhd_bookmark_keyword", Context.MODE_PRIVATE);
        String tagCurrent = preferences.getString(slug, "");
        if (tagCurrent.isEmpty()) {
            bookmarkButton.setBackgroundResource(R.drawable.btn_transparent_default);
        } else {
            bookmarkButton.setBackgroundResource(R.drawable.btn_primary);
        }
        bookmarkButton.setOnClickListener(new BookmarkClickListener(this));
        setSupportActionBar((Toolbar) findViewById(R.id.truyen_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView titleToolBar = findViewById(R.id.tag_toolbar_title);
        titleToolBar.setText(name);
        tags = HashUtil.getFilterTags();
        final TagSpinnerAdapter spinnerAdapter = new TagSpinnerAdapter(this, R.layout.template_spinner_adapter, tags, DEFAULT_VALUE, R.dimen.dp6, "dark");
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner = findViewById(R.id.tag_spinner_filter);
        spinner.setAdapter(spinnerAdapter);
        // Positions index the tags list, so selecting 2 needs at least three filters from
        // HashUtil.getFilterTags().
        if (AppHelper.hasLoveCategories(this)) {
            spinner.setSelection(2);
        } else {
            spinner.setSelection(0);
        }
        spinner.setOnItemSelectedListener(new TaxonomySpinnerListener(this, spinnerAdapter));
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BookAdapter(this, books);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new TaxonomyScrollListener(this, linearLayoutManager));
        // Runs only after the adapter and spinner exist, because loadBooks reads both the selected
        // filter and the adapter.
        loadBooks(true);
        AppHelper.showGuideDialog(this, "bookmark", "L\u01b0u BookMark",
                "L\u01b0u l\u1ea1i t\u1eeb kho\u00e1 b\u1ea1n y\u00eau th\u00edch t\u1ea1i \u0111\u00e2y", bookmarkButton);
    }

    /**
     * With isFirstPage true it shows the progress bar and later replaces the list. Otherwise it
     * appends a null loading row and later swaps that row for the results.
     */
    public final void loadBooks(boolean isFirstPage) {
        HashMap<String, String> params = new HashMap<>();
        // The page size of 7 must match the "< 7" check in onResponse, or the end of the list will
        // be detected wrongly.
        params.put("post", "7");
        params.put("page", page + "");
        // The selected spinner position indexes tags directly, so the spinner must still use the
        // adapter built from this same list.
        String filter = tags.get(spinner.getSelectedItemPosition()).getSlug();
        params.put("slug", slug);
        params.put("filter", filter);
        params.put("taxonomy", taxonomy);
        // The adult flag is sent when the user has confirmed age in the default preferences, or
        // always for the keyword slug "sac".
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enough_18_years_old", false) || (taxonomy.equals("keyword") && slug.equals("sac"))) {
            params.put("adult", "yes");
        }
        Log.e("loglog", params.toString());
        if (isFirstPage) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // null item shows the loading row at the end of the list
            books.add(null);
            adapter.notifyItemInserted(books.size() - 1);
        }
        // isEnd stays true for the whole request. A failure or a null body sets it back to false,
        // and a list sets it from the page size.
        isEnd = true;
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch views and the adapter directly.
        ApiService.instance.getBooks(params).enqueue(new Callback<List<BookParam>>() {
            @Override
            public void onFailure(Call<List<BookParam>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                isEnd = false;
                if (!isFirstPage) {
                    // Removes the loading row. Once removed, books.size() equals its old index;
                    // for example 8 items become 7, and position 7 is notified.
                    books.remove(books.size() - 1);
                    adapter.notifyItemRemoved(books.size());
                }
            }

            @Override
            public void onResponse(Call<List<BookParam>> call, Response<List<BookParam>> response) {
                List<BookParam> parentObj = response.body();
                if (parentObj != null) {
                    // fewer items than a full page means there is nothing more to load
                    if (parentObj.size() < 7) {
                        isEnd = true;
                    } else {
                        isEnd = false;
                    }
                    if (isFirstPage) {
                        books = new ArrayList<>();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // Drops the null loading row before appending, so the placeholder never
                        // stays among the real items.
                        books.remove(books.size() - 1);
                    }
                    books.addAll(parentObj);
                    adapter.books = books;
                    adapter.notifyDataSetChanged();
                } else {
                    progressBar.setVisibility(View.GONE);
                    isEnd = false;
                    if (!isFirstPage) {
                        books.remove(books.size() - 1);
                        adapter.notifyItemRemoved(books.size());
                    }
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // For deep-link launches, Back opens MainActivity instead of returning to the previous
        // screen. This activity is not finished.
        if (getIntent().getStringExtra("source_activity") != null && getIntent().getStringExtra("source_activity").equals("deeplink")) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar Up button follows the same deep-link rule as onBackPressed, but in the
            // normal case it calls finish().
            if (getIntent().getStringExtra("source_activity") != null && getIntent().getStringExtra("source_activity").equals("deeplink")) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            } else {
                finish();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
