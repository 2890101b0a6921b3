/*
 * Shows one category's book list: it reads the category title, story type and two flags from the
 * launching intent, fills a category spinner and a filter spinner, and fetches pages of books from
 * ApiService into a RecyclerView. loadBooks builds the request from the current page number and
 * the two spinners' selected items, so the spinner lists and their positions must stay in step.
 * Each request sets isLoading, and the Retrofit callback clears or keeps it and either replaces
 * the list (refresh) or removes the trailing null loading row before appending (next page). The
 * spinner and scroll listeners receive this activity and its public fields.
 */
package com.elvavia.truyenhd.ui.home.danhmuc;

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
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.adapter.BookAdapter;
import app.book.adapter.TagSpinnerAdapter;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.template.BookParam;

import homecategory.CategoryPageSelectListener;
import homecategory.CategoryScrollListener;
import homecategory.CategorySelectListener;

import app.network.ApiService;
import app.network.AppHelper;

import util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeDanhMuc extends AppCompatActivity {

    /**
     * Both come from intent extras; truyenType picks which filter list is built and is sent as
     * truyen_type on every request.
     */
    public String truyenType, categoryTitle;
    /**
     * Page number sent as-is on each request, starting at 1; nothing in this class advances it, so
     * it must be changed before calling loadBooks for another page.
     */
    public int page = 1;
    /**
     * Set to true when a request starts; after a response it stays true if fewer than 7 books came
     * back and is cleared otherwise, and is cleared on a null body or failure.
     */
    public boolean isLoading;

    /**
     * Filled from getBooleanExtra with a default of false, so after onCreate they are never null.
     */
    public Boolean isFull, isFullCategory;


    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public Spinner categorySpinner, filterSpinner;
    public BookAdapter adapter;


    /**
     * Backing list shared with BookAdapter; while a next-page request is pending it ends with a
     * null entry, and a refresh replaces it with a new list object.
     */
    public List<BookParam> books = new ArrayList<>();
    public List<TagParam> tagList, filterList;
    public int loadedCount = 0;
    public int pageSize = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.home_truyendich);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        recyclerView = findViewById(R.id.truyendich_recycerview);
        progressBar = findViewById(R.id.truyendich_progressbar);

        // get category from intent
        categoryTitle = getIntent().getStringExtra("categoryTitle");
        truyenType = getIntent().getStringExtra("truyenType");

        isFullCategory = getIntent().getBooleanExtra("isFullCategory", false);
        isFull = getIntent().getBooleanExtra("isFull", false);

        // mũi tên quay lại home
        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // tên của danh mục ở toolbar
        TextView title = findViewById(R.id.truyen_toolbar_title);
        title.setText(categoryTitle);


        // create categories spinner
        // get categories
        if (isFullCategory) {
            // A full category screen uses the tag list from HashUtil; otherwise only the two fixed
            // "all" entries are offered.
            tagList = HashUtil.getTags(this);
        } else {
            tagList = new ArrayList<>();
            tagList.add(new TagParam("all", "Tất Cả"));
            tagList.add(new TagParam("all18", "Tất Cả (+)"));
        }
        // create spinner custom adapter
        TagSpinnerAdapter categoryAdapter = new TagSpinnerAdapter(this, R.layout.template_spinner_adapter, tagList,
                R.string.fa_tags, R.dimen.dp2, "light");
        // set drop down adapter
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // set current selected category
        categorySpinner = findViewById(R.id.truyendich_spinner_category);
        categorySpinner.setAdapter(categoryAdapter);

        // nếu tất cả (2 item)
        if (isFullCategory) {
            // Index 2 needs tagList to hold at least three entries; outside the full-category case
            // no selection is set, so the spinner starts on its first item, "all".
            if (AppHelper.hasLoveCategories(this)) {
                categorySpinner.setSelection(2);
            } else {
                categorySpinner.setSelection(0);
            }
        }

        // set listener
        categorySpinner.setOnItemSelectedListener(new CategorySelectListener(HomeDanhMuc.this, categoryAdapter));
        // filter spinner

        if (truyenType.equals("full")) {
            filterList = new ArrayList<>();
            filterList.add(new TagParam("new-chap", "Mới Cập Nhật"));
            filterList.add(new TagParam("ticket_new", "Mới Được Đẩy"));
            filterList.add(new TagParam("new", "Truyện Mới"));
            filterList.add(new TagParam("ticket_week", "Đề Cử Tuần"));
            filterList.add(new TagParam("ticket_month", "Đề Cử Tháng"));
            filterList.add(new TagParam("revenue_week", "Doanh Thu Tuần"));
            filterList.add(new TagParam("revenue_month", "Doanh Thu Tháng"));
            filterList.add(new TagParam("view_week", "Lượt Xem Tuần"));
            filterList.add(new TagParam("view_month", "Lượt Xem Tháng"));
        } else if (truyenType.equals("suutam")) {
            filterList = new ArrayList<>();
            filterList.add(new TagParam("new-chap", "Mới Cập Nhật"));
            filterList.add(new TagParam("ticket_new", "Mới Được Đẩy"));
            filterList.add(new TagParam("new", "Truyện Mới"));
            filterList.add(new TagParam("full", "Hoàn Thành"));
            filterList.add(new TagParam("ticket_week", "Đề Cử Tuần"));
            filterList.add(new TagParam("ticket_month", "Đề Cử Tháng"));
            filterList.add(new TagParam("view_week", "Lượt Xem Tuần"));
            filterList.add(new TagParam("view_month", "Lượt Xem Tháng"));
        } else {
            filterList = HashUtil.getFilterTags();
        }

        // create spinner custom adapter
        TagSpinnerAdapter filterAdapter = new TagSpinnerAdapter(this, R.layout.template_spinner_adapter, filterList,
                0, R.dimen.dp6, "light");
        // set drop down adapter
        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // set current selected category
        filterSpinner = findViewById(R.id.truyendich_spinner_filter);
        filterSpinner.setAdapter(filterAdapter);
        // Starts on the first filter, e.g. "new-chap" for the "full" and "suutam" types.
        filterSpinner.setSelection(0);
        // set listener
        filterSpinner.setOnItemSelectedListener(new CategoryPageSelectListener(HomeDanhMuc.this, filterAdapter));

        // create recycler view
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with a reference to the same books list; onResponse reassigns
        // adapter.books after a refresh swaps the list.
        adapter = new BookAdapter(this, books);
        recyclerView.setAdapter(adapter);
        // on scroll to end, load ahead
        recyclerView.addOnScrollListener(new CategoryScrollListener(HomeDanhMuc.this, mLayoutManager));

        // The first load is a refresh, so it shows the progress bar instead of adding a loading
        // row.
        loadBooks(true);

    }

    // load books to recycler view and page, have to be public
    public final void loadBooks(final boolean refresh) {
        // Builds the query map from current state; e.g. page 2, truyenType "full", first category
        // "all" and first filter gives post=7, page=2, truyen_type=full, slug=all,
        // filter=new-chap, plus full=full when isFull and adult=yes when the age preference is
        // set.
        HashMap<String, String> options = new HashMap<>();
        // Asks for 7 books per page; onResponse treats a shorter page as the end by leaving
        // isLoading true.
        options.put("post", "7");
        options.put("page", page + "");
        options.put("truyen_type", truyenType);

        if (isFull) {
            options.put("full", "full");
        }

        String slug = tagList.get(categorySpinner.getSelectedItemPosition()).getSlug();
        options.put("slug", slug);
        options.put("filter", filterList.get(filterSpinner.getSelectedItemPosition()).getSlug());
        // Without the age preference, choosing "sac" or "all18" shows a popup but the request is
        // still sent without adult=yes.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enough_18_years_old", false)) {
            options.put("adult", "yes");
        } else {
            if (slug.equals("sac") || slug.equals("all18")) {
                AppHelper.showEmptyPopup(this);
            }
        }
        Log.e("loglog", options.toString());

        // calling api
        if (refresh) {
            // A refresh uses the full-screen progress bar; a next-page load instead appends a null
            // row and notifies only that insertion.
            progressBar.setVisibility(View.VISIBLE);
        } else {
            books.add(null);
            adapter.notifyItemInserted(books.size() - 1);
        }
        // Set before enqueue so the flag is already up while the request is in flight.
        isLoading = true;
        ApiService.instance.getBooks(options).enqueue(new Callback<List<BookParam>>() {
            @Override
            public void onResponse(Call<List<BookParam>> call, Response<List<BookParam>> response) {
                // This local list shadows the field, so the activity's list is reached through
                // HomeDanhMuc.this.books.
                List<BookParam> books = response.body();
                if (books != null) {
                    // E.g. 7 books clears isLoading so another page may be requested; 4 books
                    // leaves it true.
                    if (books.size() < 7) {
                        isLoading = true;
                    } else {
                        isLoading = false;
                    }

                    if (refresh) {
                        // init list again, stop spinning spins
                        HomeDanhMuc.this.books = new ArrayList<>();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // Removes the null loading row added before a next-page request.
                        HomeDanhMuc.this.books.remove(HomeDanhMuc.this.books.size() - 1);
                    }
                    // set new data
                    HomeDanhMuc.this.books.addAll(books);
                    // Reassigned because the refresh branch created a new list object the adapter
                    // does not yet hold.
                    adapter.books = HomeDanhMuc.this.books;
                    adapter.notifyDataSetChanged();
                } else {
                    // Retrofit gives a null body for unsuccessful responses; the loading row is
                    // removed only if the last entry is still the null marker, so an empty list or
                    // a refresh changes nothing.
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    int last = HomeDanhMuc.this.books.size() - 1;
                    if (!refresh && last >= 0 && HomeDanhMuc.this.books.get(last) == null) {
                        HomeDanhMuc.this.books.remove(last);
                        adapter.notifyItemRemoved(last);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<BookParam>> call, Throwable t) {
                // Same cleanup as a null body: progress hidden, flag cleared and any trailing null
                // row removed.
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                int last = HomeDanhMuc.this.books.size() - 1;
                if (!refresh && last >= 0 && HomeDanhMuc.this.books.get(last) == null) {
                    HomeDanhMuc.this.books.remove(last);
                    adapter.notifyItemRemoved(last);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        int id = mi.getItemId();
        // The toolbar's up arrow closes this screen instead of navigating to a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(mi);
    }
}
