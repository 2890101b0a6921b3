/*
 * Sets up a toolbar, two spinners and a paged book list, then requests the first page from
 * ApiService. Each request reads the current page number and both spinner selections, and the
 * response either replaces the list or appends to it. The spinner listeners and the scroll
 * listener each receive this activity. Its public fields (page, endReached, books) are therefore
 * state those listeners can read and change between calls to loadBooks. While a next page loads,
 * books ends with a null placeholder row that the callback removes again.
 */
package com.elvavia.truyenhd.ui.home.zztrashicon.selreria;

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

import app.selreria.listener.SpinnerFirstSelectListener;
import app.selreria.listener.SpinnerSecondSelectListener;
import app.selreria.listener.SelreRiaPaginationListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists books of type "selreria" in pages of 7, filtered by the category spinner's slug and the
 * filter spinner's order.
 */
public class SelreRia extends AppCompatActivity {

    public RecyclerView recyclerView;
    public Spinner categorySpinner, filterSpinner;
    public ProgressBar progressBar;

    public BookAdapter bookAdapter;
    public List<TagParam> tagCategories, tagFilters;

    /**
     * One-based page number sent with each request; loadBooks never changes it, so whoever asks
     * for the next page must advance it first.
     */
    public int page = 1;
    /**
     * Doubles as a busy flag: it is true while a request is pending and also after a short last
     * page. It turns false only after a full page, a null body or a failure.
     */
    public boolean endReached;

    /**
     * Backing list for bookAdapter; it is swapped for a new list on a first-page load, so hold no
     * reference to an older instance.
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
        toolbar_title.setText("Truyện Sáng Tác");

        // setup categorySpinner
        tagCategories = HashUtil.getTags(this);
        TagSpinnerAdapter first_adapter = new TagSpinnerAdapter(
                this,
                R.layout.template_spinner_adapter,
                tagCategories,
                R.string.fa_tags,
                R.dimen.dp2,
                "light");
        first_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        categorySpinner = findViewById(R.id.truyendich_spinner_category);
        categorySpinner.setAdapter(first_adapter);
        // The initial category is position 2 when hasLoveCategories is true and position 0
        // otherwise; this choice fixes the slug of the first request.
        if (AppHelper.hasLoveCategories(this)) {
            categorySpinner.setSelection(2);
        } else {
            categorySpinner.setSelection(0);
        }

        // setup filterSpinner
        tagFilters = HashUtil.getFilterTags();
        TagSpinnerAdapter second_adapter = new TagSpinnerAdapter(
                this,
                R.layout.template_spinner_adapter,
                tagFilters,
                0,
                R.dimen.dp6,
                "light");

        second_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        filterSpinner = findViewById(R.id.truyendich_spinner_filter);
        filterSpinner.setAdapter(second_adapter);
        filterSpinner.setSelection(0);

        // events for spinner
        categorySpinner.setOnItemSelectedListener(new SpinnerFirstSelectListener(SelreRia.this, first_adapter));
        filterSpinner.setOnItemSelectedListener(new SpinnerSecondSelectListener(SelreRia.this, second_adapter));

        // setup recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        bookAdapter = new BookAdapter(this, books);
        recyclerView.setAdapter(bookAdapter);
        // Receives the layout manager so scroll position can be checked against the loaded items.
        recyclerView.addOnScrollListener(new SelreRiaPaginationListener(SelreRia.this, layoutManager));

        // Runs after both spinners and the adapter exist, because loadBooks reads spinner
        // positions and may touch bookAdapter.
        loadBooks(true);
    }

    /**
     * Builds the query from page and the two spinners, shows loading state, marks endReached and
     * enqueues the request. Retrofit on Android delivers the callback on the main thread, so the
     * views and the list are changed there.
     */
    public final void loadBooks(final boolean firstPage) { // true replaces the list, false appends the next page
        HashMap<String, String> query = new HashMap<>();
        query.put("post", "7");
        query.put("page", page + "");
        query.put("truyen_type", "selreria");

        // Spinner positions index straight into tagCategories and tagFilters, so each list must
        // keep the order its adapter shows.
        int selectedPosition = categorySpinner.getSelectedItemPosition();
        String slug = tagCategories.get(selectedPosition).getSlug();
        selectedPosition = filterSpinner.getSelectedItemPosition();
        String order = tagFilters.get(selectedPosition).getSlug();

        query.put("slug", slug);
        query.put("filter", order);

        // Without the age preference, the "sac" slug only shows a popup; the request is still
        // sent, just without the "adult" key.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enough_18_years_old", false)) {
            query.put("adult", "yes");
        } else if (slug.equals("sac")) {
            AppHelper.showEmptyPopup(this);
        }

        if (firstPage) {
            progressBar.setVisibility(View.VISIBLE);
        } else { books.add(null); bookAdapter.notifyItemInserted(books.size() - 1); }

        // Set before enqueueing so that endReached reads true for the whole time the request is
        // pending.
        endReached = true;
        ApiService.instance.getBooks(query).enqueue(new Callback<List<BookParam>>() {
            @Override
            public void onResponse(Call<List<BookParam>> call,
                    Response<List<BookParam>> response) {
                List<BookParam> new_books = response.body();
                // A null body hides the progress bar, removes the loading row and clears endReached.
                if (new_books != null) {
                    // The page size is 7. A body of 7 books leaves endReached false so more can
                    // load, and a body of 3 books marks the end.
                    if (new_books.size() < 7) {
                        endReached = true;
                    } else {
                        endReached = false;
                    }

                    // A first-page load discards the old list rather than clearing it, which is
                    // why adapter.books is reassigned below.
                    if (firstPage) {
                        books = new ArrayList<>();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        books.remove(books.size() - 1);
                    }

                    books.addAll(new_books);
                    // The adapter must point at the current list, because a first-page load
                    // replaced the one it was built with.
                    bookAdapter.books = books;
                    bookAdapter.notifyDataSetChanged();
                } else {
                    progressBar.setVisibility(View.GONE);
                    if (!firstPage) {
                        books.remove(books.size() - 1);
                        // After the placeholder is removed, books.size() equals its old index. For
                        // example, with 15 rows including the placeholder at index 14, the new
                        // size is 14 and item 14 is reported removed.
                        bookAdapter.notifyItemRemoved(books.size());
                    }
                    // Clearing the flag lets a later scroll or selection try the same page again.
                    endReached = false;
                }
            }

            @Override
            public void onFailure(Call<List<BookParam>> call, Throwable t) {
                // A failure undoes the loading state exactly as a null body does, so any list
                // change here must match that branch.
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
        // The toolbar's up arrow (android.R.id.home) just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
