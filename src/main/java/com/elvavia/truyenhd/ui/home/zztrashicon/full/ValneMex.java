/*
 * Lists books of type "full" page by page, filtered by a category spinner and an option spinner
 * that starts on its fourth entry. onCreate wires the toolbar, the spinners, the adapter and a
 * paging scroll listener, then calls loadBooks(true). loadBooks turns page and both spinner
 * positions into query options, shows a progress bar or a footer row, and merges the reply into
 * books asynchronously. The page number, loading flag and book list are public fields, and the
 * listeners are each constructed with this activity.
 */
package com.elvavia.truyenhd.ui.home.zztrashicon.full;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.template.BookParam;

import app.book.adapter.BookAdapter;
import app.book.adapter.TagSpinnerAdapter;

import app.network.ApiService;
import app.network.AppHelper;

import valnemex.SpinnerOptionListener;
import valnemex.SpinnerSelectListener;
import valnemex.HomeScrollPagingListener;

import util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class ValneMex extends AppCompatActivity {

    public int page = 1;
    /**
     * True while a request is out, and also left true after a reply shorter than 7 items; reset by
     * a full page, a null body or a failure.
     */
    public boolean loading;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    public Spinner categorySpinner;
    public Spinner filterSpinner;
    public List<TagParam> tags;
    public List<TagParam> filters;

    public BookAdapter adapter;
    /**
     * May end in a null footer while more books load; it is replaced outright by every clearing
     * load, so adapter.books is reassigned after each one.
     */
    public List<BookParam> books = new ArrayList<>();

    public int totalItems = 0;
    public int scrollPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.home_truyendich);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        recyclerView = findViewById(R.id.truyendich_recycerview);
        progressBar = findViewById(R.id.truyendich_progressbar);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = findViewById(R.id.truyen_toolbar_title);
        toolbarTitle.setText("Truyện Hoàn Thành");

        // Spinner Category
        tags = HashUtil.getTags(this);
        TagSpinnerAdapter tagAdapter = new TagSpinnerAdapter(this, R.layout.template_spinner_adapter, tags, R.string.fa_tags, R.dimen.dp2, "light");
        tagAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner = findViewById(R.id.truyendich_spinner_category);
        categorySpinner.setAdapter(tagAdapter);
        // Index 2 is chosen when AppHelper.hasLoveCategories is true, index 0 otherwise.
        categorySpinner.setSelection(AppHelper.hasLoveCategories(this) ? 2 : 0);

        // Spinner Filter
        filters = HashUtil.getFilterTags();
        TagSpinnerAdapter filterAdapter = new TagSpinnerAdapter(this, R.layout.template_spinner_adapter, filters, 0, R.dimen.dp6, "light");
        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner = findViewById(R.id.truyendich_spinner_filter);
        filterSpinner.setAdapter(filterAdapter);
        // The spinner and the adapter's selectedPosition are both set to 3 so they agree, and the
        // adapter is then told to redraw.
        filterSpinner.setSelection(3);
        filterAdapter.selectedPosition = 3;
        filterAdapter.notifyDataSetChanged();

        // The listeners are attached only after both initial selections are in place, each with
        // the activity and its adapter.
        categorySpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, tagAdapter));
        filterSpinner.setOnItemSelectedListener(new SpinnerOptionListener(this, filterAdapter));

        // Recycler
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BookAdapter(this, books);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new HomeScrollPagingListener(this, layoutManager));

        // Lần đầu load
        loadBooks(true);
    }

    /**
     * With clear=true the list restarts under the progress bar; with clear=false the next page is
     * added after a null footer row. Seven books are requested each time, and page is sent
     * unchanged, as this class never updates it.
     */
    public final void loadBooks(final boolean clear) {
        HashMap<String, String> options = new HashMap<>();
        options.put("post", "7");
        options.put("page", page + "");
        options.put("truyen_type", "full");

        // getSelectedItemPosition is -1 when a spinner has no selection, and get(-1) throws, so
        // both spinners must hold a selection here.
        String slug = tags.get(categorySpinner.getSelectedItemPosition()).getSlug();
        String slugFilter = filters.get(filterSpinner.getSelectedItemPosition()).getSlug();

        options.put("slug", slug);
        options.put("filter", slugFilter);

        // The adult option is sent only when the age preference is true. Without it, the "sac"
        // category triggers the warning, and the request is still sent with no adult option.
        if (androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enough_18_years_old", false)) {
            options.put("adult", "yes");
        } else if (slug.equals("sac")) {
            AppHelper.showAdultWarning(this, slug, categorySpinner);
        }

        Log.e("loglog", options.toString());

        if (clear) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // Example: with 21 books loaded, the null goes to index 21 and row 21 is inserted.
            books.add(null);
            adapter.notifyItemInserted(books.size() - 1);
        }

        loading = true;
        ApiService.instance.getBooks(options).enqueue(new Callback<List<BookParam>>() {
            @Override
            public void onResponse(Call<List<BookParam>> call, Response<List<BookParam>> response) {
                // A non-2xx reply yields a null body from Retrofit and is handled by the else
                // branch.
                List<BookParam> bookList = response.body();
                if (bookList != null) {
                    // Example: a reply of 5 books sets loading true; a reply of 7 sets it false.
                    loading = bookList.size() < 7;
                    if (clear) {
                        // A fresh list is created instead of the old one being cleared, hence the
                        // reassignment to adapter.books.
                        books = new ArrayList<>();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // Removes the footer, which is expected to still be the last element.
                        books.remove(books.size() - 1);
                    }
                    books.addAll(bookList);
                    adapter.books = books;
                    adapter.notifyDataSetChanged();
                } else {
                    progressBar.setVisibility(View.GONE);
                    if (!clear) {
                        // Example: 21 books plus the footer is size 22; after removing index 21
                        // the size is 21, so notifyItemRemoved(21) names the footer's old row.
                        books.remove(books.size() - 1);
                        adapter.notifyItemRemoved(books.size());
                    }
                    loading = false;
                }
            }

            @Override
            public void onFailure(Call<List<BookParam>> call, Throwable t) {
                // Same cleanup as the null-body case: hide the bar, remove any footer, reset
                // loading.
                progressBar.setVisibility(View.GONE);
                if (!clear) {
                    books.remove(books.size() - 1);
                    adapter.notifyItemRemoved(books.size());
                }
                loading = false;
            }
        });
    } // loadBooks

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        // Up navigation, enabled in onCreate, finishes the activity; other menu items go to the
        // superclass.
        finish();
        return true;
    }

}
