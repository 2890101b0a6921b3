/*
 * Lists books of type "monopoly", fetched a page at a time and filtered by two spinners for
 * category and filter. onCreate wires the toolbar title, the spinners, the adapter and a scroll
 * listener, then requests the first page. loadBooks reads page and the spinner positions, marks
 * the screen as loading, and on reply either starts a new list or extends the current one. Its
 * page, loading and books fields are public, and the selection and scroll listeners are each given
 * this activity.
 */
package com.elvavia.truyenhd.ui.home.zztrashicon.monopoly;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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

import app.monopoly.listener.MonopolyCountListener;
import app.monopoly.listener.MonopolyScrollListener;
import app.monopoly.listener.MonopolySelectListener;

import util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class Monopoly extends AppCompatActivity {
    public int page = 1;
    /**
     * Raised before each request; lowered by a failure, a null body or a reply of at least 7
     * books, and left raised by a shorter reply.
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
     * Ends in a null footer while a load-more request is running. Clearing loads replace the list
     * object, so the adapter must be pointed at each new list.
     */
    public List<BookParam> books = new ArrayList<>();

    public int totalItems = 0;
    public int scrollPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.home_truyendich);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        recyclerView = findViewById(R.id.truyendich_recycerview);
        progressBar = findViewById(R.id.truyendich_progressbar);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView toolbarTitle = findViewById(R.id.truyen_toolbar_title);
        toolbarTitle.setText("Truyện Độc Quyền");

        // Spinner Category
        tags = HashUtil.getTags(this);
        TagSpinnerAdapter tagAdapter = new TagSpinnerAdapter(this, R.layout.template_spinner_adapter, tags, R.string.fa_tags, R.dimen.dp2, "light");
        tagAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner = findViewById(R.id.truyendich_spinner_category);
        categorySpinner.setAdapter(tagAdapter);
        // Picks the third category if AppHelper.hasLoveCategories is true, else the first.
        if (AppHelper.hasLoveCategories(this)) {
            categorySpinner.setSelection(2);
        } else {
            categorySpinner.setSelection(0);
        }

        // Spinner Filter
        filters = HashUtil.getFilterTags();
        TagSpinnerAdapter filterAdapter = new TagSpinnerAdapter(this, R.layout.template_spinner_adapter, filters, 0, R.dimen.dp6, "light");
        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner = findViewById(R.id.truyendich_spinner_filter);
        filterSpinner.setAdapter(filterAdapter);
        filterSpinner.setSelection(0);


        // Both listeners get the activity and the adapter behind the spinner they watch.
        categorySpinner.setOnItemSelectedListener(new MonopolySelectListener(this, tagAdapter));
        filterSpinner.setOnItemSelectedListener(new MonopolyCountListener(this, filterAdapter));

        // Recycler
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BookAdapter(this, books);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new MonopolyScrollListener(this, layoutManager));

        // Lần đầu load
        loadBooks(true);
    }

    /**
     * A clearing call shows the progress bar and starts a new list; otherwise a null footer row
     * marks the page being appended. Each request asks for 7 books, and page is sent as it is,
     * since this class never changes it.
     */
    public final void loadBooks(final boolean clear) {
        HashMap<String, String> options = new HashMap<>();
        options.put("post", "7");
        options.put("page", page + "");
        options.put("truyen_type", "monopoly");

        // Both spinners need a selection: with none, getSelectedItemPosition gives -1 and get(-1)
        // throws.
        String slug = tags.get(categorySpinner.getSelectedItemPosition()).getSlug();
        String slugFilter = filters.get(filterSpinner.getSelectedItemPosition()).getSlug();

        options.put("slug", slug);
        options.put("filter", slugFilter);

        // The adult option is added only when the age preference is on. If it is off and the slug
        // is "sac", the warning is shown with the spinner, and the request still goes out without
        // the option.
        if (androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enough_18_years_old", false)) {
            options.put("adult", "yes");
        } else if (slug.equals("sac")) {
            AppHelper.showAdultWarning(this, slug, categorySpinner);
        }

        Log.e("loglog", options.toString());

        if (clear) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // Example: with 7 books loaded, the footer takes index 7 and row 7 is inserted.
            books.add(null);
            adapter.notifyItemInserted(books.size() - 1);
        }

        loading = true;
        ApiService.instance.getBooks(options).enqueue(new Callback<List<BookParam>>() {
            @Override
            public void onResponse(Call<List<BookParam>> call, Response<List<BookParam>> response) {
                // Retrofit returns a null body for any non-2xx reply, so those replies take the
                // else branch.
                List<BookParam> bookList = response.body();
                if (bookList != null) {
                    // Example: 3 returned books set loading true; 7 set it false.
                    loading = bookList.size() < 7;
                    if (clear) {
                        // Replacing the list rather than clearing it is why adapter.books is
                        // reassigned below.
                        books = new ArrayList<>();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // Takes off the footer, assuming it is still at the end.
                        books.remove(books.size() - 1);
                    }
                    books.addAll(bookList);
                    adapter.books = books;


                    adapter.notifyDataSetChanged();
                } else {
                    progressBar.setVisibility(View.GONE);
                    if (!clear) {
                        // Example: 7 books plus the footer is size 8; removing index 7 leaves size
                        // 7, so notifyItemRemoved(7) names the footer's old row.
                        books.remove(books.size() - 1);
                        adapter.notifyItemRemoved(books.size());
                    }
                    loading = false;
                }
            }

            @Override
            public void onFailure(Call<List<BookParam>> call, Throwable t) {
                // Same cleanup as a null body: hide the bar, remove any footer, reset loading.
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

        // Up navigation, enabled in onCreate, finishes the screen; all other items are passed to
        // the superclass.
        this.finish();
        return true;
    }

}
