/*
 * Shows a paged list of "truyendich" books filtered by a category spinner and a sort spinner.
 * onCreate builds the views and fires the first request, and loadBooks fetches one page of 7
 * through ApiService. The category, sort and scroll listeners are each given this activity. Its
 * public fields page, endReached and books are therefore the state shared with them. A next-page
 * request appends a null loading row, and every callback branch removes it.
 */
package com.elvavia.truyenhd.ui.home.zztrashicon.truyendich;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.template.BookParam;

import app.book.adapter.BookAdapter;
import app.book.adapter.TagSpinnerAdapter;

import app.network.AppHelper;
import app.network.ApiService;

import app.home.listeners.TruyenDichCategoryListener;
import app.home.listeners.TruyenDichSortListener;
import app.home.listeners.TruyenDichScrollListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TruyenDich extends AppCompatActivity {

    public RecyclerView recyclerView;
    public Spinner categorySpinner, filterSpinner;
    public ProgressBar progressBar;

    public BookAdapter bookAdapter;
    public List<TagParam> tagCategories, tagFilters;

    /**
     * Page number sent as "page", starting at 1; loadBooks reads it but never increments it.
     */
    public int page = 1;
    /**
     * True while a request is pending or after a page shorter than 7; reset to false after a full
     * page, a null body or a failure.
     */
    public boolean endReached;

    /**
     * List shown by bookAdapter; it is replaced wholesale on first-page loads and may end with a
     * null loading row during paging.
     */
    public List<BookParam> books = new ArrayList<>();
    public int totalCount = 0, lastPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.home_truyendich);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Binding view
        recyclerView = findViewById(R.id.truyendich_recycerview);
        progressBar = findViewById(R.id.truyendich_progressbar);

        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView toolbar_title = findViewById(R.id.truyen_toolbar_title);
        toolbar_title.setText("Truyện Dịch");

        // setup categorySpinner
        tagCategories = HashUtil.getTags(this);
        TagSpinnerAdapter first_adapter = new TagSpinnerAdapter(this, R.layout.template_spinner_adapter,
            tagCategories, R.string.fa_tags, R.dimen.dp8, "light");
        first_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        categorySpinner = findViewById(R.id.truyendich_spinner_category);
        categorySpinner.setAdapter(first_adapter);
        // Starts on position 2 when hasLoveCategories is true, otherwise on 0; this sets the slug
        // for the first request.
        if (AppHelper.hasLoveCategories(this)) {
            categorySpinner.setSelection(2);
        } else {
            categorySpinner.setSelection(0);
        }

        // setup filterSpinner
        tagFilters = HashUtil.getFilterTags();
        TagSpinnerAdapter second_adapter = new TagSpinnerAdapter(this, R.layout.template_spinner_adapter,
            tagFilters, 0, R.dimen.dp6, "light");
        second_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        filterSpinner = findViewById(R.id.truyendich_spinner_filter);
        filterSpinner.setAdapter(second_adapter);
        filterSpinner.setSelection(0);

        // events for spinner
        categorySpinner.setOnItemSelectedListener(new TruyenDichCategoryListener(TruyenDich.this, first_adapter));
        filterSpinner.setOnItemSelectedListener(new TruyenDichSortListener(TruyenDich.this, second_adapter));

        // setup recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        bookAdapter = new BookAdapter(this, books);
        recyclerView.setAdapter(bookAdapter);
        // The scroll listener gets the same layout manager the RecyclerView uses, so positions it
        // reads match the list.
        recyclerView.addOnScrollListener(new TruyenDichScrollListener(TruyenDich.this, layoutManager));

        // Called last, since loadBooks needs the spinners, tag lists and adapter already set.
        loadBooks(true);
    }

    /**
     * Turns page and both spinner selections into a query, enters loading state, then enqueues the
     * call. Retrofit's Android callbacks run on the main thread, so views and books are updated
     * there.
     */
    public final void loadBooks(final boolean firstPage) { // true replaces the list, false appends the next page
        HashMap<String, String> query = new HashMap<>();
        query.put("post", "7");
        query.put("page", page + "");
        query.put("truyen_type", "truyendich");

        // Both spinner positions are used as indexes into the tag lists, which must stay aligned
        // with the adapters.
        int selectedPosition = categorySpinner.getSelectedItemPosition();
        String slug = tagCategories.get(selectedPosition).getSlug();
        selectedPosition = filterSpinner.getSelectedItemPosition();
        String order = tagFilters.get(selectedPosition).getSlug();

        query.put("slug", slug);
        query.put("filter", order);

        // When the age preference is false and the slug is "sac", a popup is shown, but the
        // request goes out anyway without "adult".
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enough_18_years_old", false)) {
            query.put("adult", "yes");
        } else if (slug.equals("sac")) {
            AppHelper.showEmptyPopup(this);
        }

        if (firstPage) {
            progressBar.setVisibility(View.VISIBLE);
        } else { books.add(null); bookAdapter.notifyItemInserted(books.size() - 1); }

        // Marked before the call so endReached stays true until the callback decides the real
        // value.
        endReached = true;
        ApiService.instance.getBooks(query).enqueue(new Callback<List<BookParam>>() {
            @Override
            public void onResponse(Call<List<BookParam>> call, Response<List<BookParam>> response) {
                List<BookParam> new_books = response.body();
                // On a null body the loading state is cleared and endReached is reset.
                if (new_books != null) {
                    // Fewer than 7 results means this was the last page. For example, 5 books set
                    // it to true and 7 set it to false.
                    if (new_books.size() < 7) {
                        endReached = true;
                    } else {
                        endReached = false;
                    }

                    if (firstPage) {
                        // A new list replaces the old one, so bookAdapter.books must be reassigned
                        // below or the adapter keeps showing stale rows.
                        books = new ArrayList<>();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        books.remove(books.size() - 1);
                    }

                    books.addAll(new_books);
                    bookAdapter.books = books;
                    // A full rebind covers both the replacement and the appended-page cases.
                    bookAdapter.notifyDataSetChanged();
                } else {
                    progressBar.setVisibility(View.GONE);
                    if (!firstPage) {
                        books.remove(books.size() - 1);
                        // Once the placeholder is removed, the new size equals its former index,
                        // so that index is the one reported removed.
                        bookAdapter.notifyItemRemoved(books.size());
                    }
                    endReached = false;
                }
            }

            @Override
            public void onFailure(Call<List<BookParam>> call, Throwable t) {
                // Same cleanup as a null body: hide the bar, drop the loading row for paged loads
                // and reopen endReached.
                progressBar.setVisibility(View.GONE);
                if (!firstPage) {
                    books.remove(books.size() - 1);
                    bookAdapter.notifyItemRemoved(books.size());
                }
                endReached = false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
