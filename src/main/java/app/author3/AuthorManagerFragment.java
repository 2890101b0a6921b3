/*
 * Shows one author's books as a paged list, narrowed by a category spinner and a filter spinner.
 * onViewCreated wires the RecyclerView, its adapter and both spinners, then loads the first page.
 * loadBooks sends the current page, the selected slugs and the author id through ApiService. Its
 * callback then either replaces the list or swaps a placeholder row for the new page. The public
 * fields page, loading, categoryChanges and filterChanges are read and changed by the spinner and
 * scroll listener classes in this package, so all of them must agree on what these fields mean.
 */
package app.author3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.template.BookParam;
import android.util.Log;

import app.book.adapter.BookAdapter;
import app.book.adapter.TagSpinnerAdapter;

import app.author.AuthorViewModel;

import app.network.ApiService;
import app.network.AppUtils;

import util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class AuthorManagerFragment extends Fragment {

    /**
     * Set in onAttach and used for inflation and adapters. It is also cast to Activity in
     * onViewCreated.
     */
    public Context context;
    public AuthorViewModel viewModel;
    public RecyclerView recyclerView;
    public BookAdapter adapter;
    /**
     * Starts as the view model's list. Each reset load replaces it with a new list that is then
     * handed to the adapter.
     */
    public List<BookParam> books = new ArrayList<>();
    public Spinner categorySpinner, filterSpinner;
    public List<TagParam> categories, filters;
    public LinearLayout managerLayout;
    public ProgressBar progressBar;
    /**
     * 1-based page sent with every request. Spinner listeners set it back to 1, and
     * LoadMoreScrollListener adds 1 before each append load.
     */
    public int page = 1;
    /**
     * True while a request is in flight, and also left true after a short page so the scroll
     * listener stops asking for more.
     */
    public boolean loading = false;
    /**
     * Counts selection events per spinner, so each listener can ignore the first one.
     */
    public int categoryChanges = 0;
    public int filterChanges = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.author_manager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.managerLayout = view.findViewById(R.id.author_manager_layout);

        // The progress bar lives in the host activity's layout, not in this fragment's view, so
        // the context must be an Activity.
        Activity activity = (Activity) context;
        progressBar = activity.findViewById(R.id.author_progressbar);

        recyclerView = (RecyclerView) view.findViewById(R.id.author_manager_recycerview);

        // Scoped to the host activity. authorParam supplies the initial list and the author id
        // sent with every request.
        viewModel = new ViewModelProvider(getActivity()).get(AuthorViewModel.class);
        books = viewModel.authorParam.getLists();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new BookAdapter(context, books);
        recyclerView.setAdapter(adapter);

        // The listener reads loading and calls loadBooks(false) to append pages.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, linearLayoutManager));

        categories = HashUtil.getTags(context);

        TagSpinnerAdapter categoryAdapter = new TagSpinnerAdapter(
                context,
                R.layout.template_spinner_adapter,
                categories,
                R.string.fa_tags,
                R.dimen.dp2,
                "light");
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        categorySpinner = (Spinner) view.findViewById(R.id.author_manager_spinner_category);
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setSelection(0);

        filters = HashUtil.getFilterTags();

        TagSpinnerAdapter filterAdapter = new TagSpinnerAdapter(
                context,
                R.layout.template_spinner_adapter,
                filters,
                0,
                R.dimen.dp6,
                "light");
        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        filterSpinner = (Spinner) view.findViewById(R.id.author_manager_spinner_filter);
        filterSpinner.setAdapter(filterAdapter);
        filterSpinner.setSelection(0);

        // Listeners are attached after both spinners are given their initial selection.
        categorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(this, categoryAdapter));

        filterSpinner.setOnItemSelectedListener(new FilterSpinnerListener(this, filterAdapter));

        // The first load uses reset, so the progress bar is shown instead of a placeholder row.
        loadBooks(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        managerLayout.requestLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel = null;
    }

    /**
     * With reset true, it shows the progress bar and the response replaces the whole list. With
     * false, it appends a null row and the response takes that row's place.
     */
    public final void loadBooks(boolean reset) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post", "7");
        params.put("page", ""+ page);
        // Spinner positions index straight into categories and filters, because each adapter was
        // built from the same list.
        String isCategory = categories.get(categorySpinner.getSelectedItemPosition()).getSlug();
        String isFilter = filters.get(filterSpinner.getSelectedItemPosition()).getSlug();
        params.put("slug", isCategory);
        params.put("filter", isFilter);
        params.put("post_author", viewModel.authorParam.getUser_id());
        if (reset) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // Placeholder row shown while the next page loads.
            books.add(null);
            adapter.notifyItemInserted(books.size() - 1);
        }
        // The adult parameter is sent only when confirmed and is left out otherwise.
        if (AppUtils.isAdultConfirmed(context)) {
            params.put("adult", "yes");
        }
        // Set before enqueueing, so scrolling during the request does not start a second one.
        loading = true;

        Log.e("loglog", "load page quản lý " + page);

        // The request runs asynchronously, and Retrofit on Android delivers the callback on the
        // main thread, where the list and views are changed.
        ApiService.instance.getBooks(params).enqueue(new retrofit2.Callback<List<BookParam>>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<List<BookParam>> call, @NonNull Response<List<BookParam>> response) {
                // This local shadows the field, so the field is reached through
                // AuthorManagerFragment.this.books.
                List<BookParam> books = response.body();
                // With a null body, only the progress bar, the placeholder and the loading flag are reset.
                if (books != null) {
                    // A short page means there is nothing more to load.
                    if (books.size() < 7) {
                        // Example: a page of 5 items leaves loading true, so no further page is
                        // requested. A page of 7 sets it false.
                        loading = true;
                    } else {
                        loading = false;
                    }
                    if (reset) {
                        // Because reset swaps in a new list object, the adapter is pointed at it
                        // below.
                        AuthorManagerFragment.this.books = new ArrayList<>();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // Drops the null placeholder that was added as the last element before the
                        // request.
                        AuthorManagerFragment.this.books.remove(AuthorManagerFragment.this.books.size() - 1);
                    }
                    AuthorManagerFragment.this.books.addAll(books);
                    adapter.books = AuthorManagerFragment.this.books;
                    // A full refresh covers both the replaced list and the appended page.
                    adapter.notifyDataSetChanged();
                } else {
                    progressBar.setVisibility(View.GONE);
                    if (!reset) {
                        AuthorManagerFragment.this.books.remove(AuthorManagerFragment.this.books.size() - 1);
                        // After the removal, the size equals the placeholder's old index. Example:
                        // 10 books plus a placeholder at index 10 leaves a size of 10, so item 10
                        // is reported as removed.
                        adapter.notifyItemRemoved(AuthorManagerFragment.this.books.size());
                    }
                    loading = false;
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<BookParam>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Clearing loading on failure lets the scroll listener try again. The placeholder
                // is removed just as for a null body.
                if (!reset) {
                    AuthorManagerFragment.this.books.remove(AuthorManagerFragment.this.books.size() - 1);
                    adapter.notifyItemRemoved(AuthorManagerFragment.this.books.size());
                }
                loading = false;
            }
        });
    }
}
