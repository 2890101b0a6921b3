/*
 * Shows a monthly ticket ranking of books, filtered by a tag spinner and fetched a page at a time.
 * onCreate passes this activity to a filter listener and a scroll listener, then loads the first
 * page. loadBooks sends filter ticket_month, type ticket and time month with the current page and
 * selected slug, and its callback rewrites books and loading, which stay public so the listeners
 * can share them with it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.template.BookParam;

import app.book.adapter.TagSpinnerAdapter;
import app.book.adapter.TopBookAdapter;
import util.HashUtil;
import rank.TicketFilterListener;
import rank.TicketScrollListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiService;
import app.network.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BXHTicket extends AppCompatActivity {

    public Spinner filterSpinner;
    public RecyclerView bookList;
    public ProgressBar progressBar;

    public TopBookAdapter bookAdapter;
    public List<TagParam> tags;
    public List<BookParam> books = new ArrayList<>();
    public boolean loading;
    /**
     * Sent unchanged as the page argument; loadBooks never increments it, so callers set it before
     * requesting more.
     */
    public int page = 1;
    public int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.keyword);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        bookList = findViewById(R.id.keyword_recycerview);
        progressBar = findViewById(R.id.keyword_progressbar);

        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView t = findViewById(R.id.tag_toolbar_title);
        t.setText("Đề Cử Tháng");

        // Filter
        tags = HashUtil.getTags(this);
        TagSpinnerAdapter tagAdapter = new TagSpinnerAdapter(this, R.layout.template_spinner_adapter, tags, 0, R.dimen.dp6, "dark");
        tagAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner = findViewById(R.id.tag_spinner_filter);
        filterSpinner.setAdapter(tagAdapter);

        // Index 2 is selected when hasLoveCategories is true and 0 otherwise, so tags must hold at
        // least three entries in that case.
        filterSpinner.setSelection(AppHelper.hasLoveCategories(this) ? 2 : 0);
        filterSpinner.setOnItemSelectedListener(new TicketFilterListener(this, tagAdapter));

        // Book List
        LinearLayoutManager lm = new LinearLayoutManager(this);
        bookList.setLayoutManager(lm);
        bookAdapter = new TopBookAdapter(this, books);
        bookList.setAdapter(bookAdapter);
        bookList.addOnScrollListener(new TicketScrollListener(this, lm));

        // The first load passes init true, using the full-screen progress bar rather than a list
        // row.
        loadBooks(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * init true reloads everything under the progress bar; init false appends below a temporary
     * null row that each reply path removes again.
     */
    public final void loadBooks(boolean init) {
        String slug = "";
        HashMap<String, String> args = new HashMap<>();

        // filter by tags
        args.put("post", "7");
        args.put("page", page + "");
        // The spinner position is used as an index into tags, so both must keep the same length
        // and order.
        slug = tags.get(filterSpinner.getSelectedItemPosition()).getSlug();
        args.put("slug", slug);
        args.put("filter", "ticket_month");
        args.put("type", "ticket");
        args.put("time", "month");
        args.put("taxonomy", "keyword");

        // Only an enabled enough_18_years_old preference adds adult=yes; without it, the sac slug
        // triggers a warning and the request still goes out without that key.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPref.getBoolean("enough_18_years_old", false)) {
            args.put("adult", "yes");
        } else {
            if(slug.equals("sac")) { AppHelper.showAdultWarning(this, slug, filterSpinner); }
        }

        if (init) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // The null row holds the end of the list until the reply comes back.
            books.add(null);
            bookAdapter.notifyItemInserted(books.size() - 1);
        }

        loading = true;
        ApiService.instance.getBooks(args).enqueue(new Callback<List<BookParam>>() {
            @Override
            public void onResponse(Call<List<BookParam>> call, Response<List<BookParam>> response) {
                // Retrofit gives a null body for a non-success HTTP status, which leads to the
                // else branch.
                List<BookParam> r = response.body();
                if (r != null) {
                    // A reply shorter than the 7 rows asked for in "post" leaves loading true.
                    // Only a full page, a null body or a failure resets it.
                    if (r.size() < 7) {
                        loading = true;
                    } else {
                        loading = false;
                    }

                    if (init) {
                        // A fresh list clears rows left from an earlier filter before the new page
                        // is added.
                        books = new ArrayList<>();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // Takes off the null placeholder so the new rows follow the last real one.
                        books.remove(books.size() - 1);
                    }

                    books.addAll(r);
                    // The adapter still references the list it was built over, so it must be given
                    // the replacement.
                    bookAdapter.books = books;
                    bookAdapter.notifyDataSetChanged();
                } else {
                    // Hidden whether the load was initial or an append.
                    progressBar.setVisibility(View.GONE);
                    if (!init) {
                        books.remove(books.size() - 1);
                        // After removal, size equals the removed row's old index: with 8 entries
                        // and the placeholder at 7, 7 remain and position 7 is reported.
                        bookAdapter.notifyItemRemoved(books.size());
                    }
                    loading = false;
                }
            }

            @Override
            public void onFailure(Call<List<BookParam>> call, Throwable t) {
                // Hidden on every failure, even for an append where it was never shown.
                progressBar.setVisibility(View.GONE);
                if (!init) {
                    books.remove(books.size() - 1);
                    bookAdapter.notifyItemRemoved(books.size());
                }
                loading = false;
            }
        });
    }
}
