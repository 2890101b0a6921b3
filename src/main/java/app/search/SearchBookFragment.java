/*
 * Hosts the book tab of the search screen, joining the activity's search box, a category spinner
 * and a filter spinner to one paged book request shown in a RecyclerView. Each trigger (typing, a
 * spinner change, scrolling) sets page and then calls loadBooks. loadBooks reads the spinner
 * positions and searchTitle straight from this fragment's fields. The loading flag is shared with
 * BookScrollListener to stop overlapping page requests, and a null entry at the end of books marks
 * a page still loading. onAttach must set context before onViewCreated uses it.
 */
package app.search;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.adapter.BookAdapter;
import app.book.adapter.TagSpinnerAdapter;
import app.network.ApiService;
import app.network.AppHelper;
import app.network.AppUtils;
import util.HashUtil;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.template.BookParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchBookFragment extends Fragment {
	public static final int defaultPage = 0;
	public Context context;
	public BookAdapter bookAdapter;
	/**
	 * Pages start at 1. The watcher and spinner listeners reset page to 1, and only
	 * BookScrollListener increments it.
	 */
	public int page = 1;
	public List<TagParam> categories, filters;
	public List<BookParam> books = new ArrayList<>();
	public String searchTitle;
	public Call<List<BookParam>> bookCall;
	public Spinner categorySpinner, filterSpinner;
	public RecyclerView bookList;
	public ProgressBar progressBar;
	public LinearLayout settingsToolbar;
	public EditText searchInput;
	public BookSearchWatcher searchWatcher;
	/**
	 * Count spinner callbacks so that each spinner listener can ignore its first one.
	 */
	public int categorySelections = 0, filterSelections = 0;
	/**
	 * True while a request is pending. It is also left true after a short page, so scrolling stops
	 * asking for more.
	 */
	public boolean loading;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.home_search_truyen, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		bookList = (RecyclerView) view.findViewById(R.id.home_search_recycerview);
		// These three views are looked up in the hosting activity, not in this fragment's layout.
		// The search box is the same one SearchTagFragment listens to.
		progressBar = (ProgressBar) getActivity().findViewById(R.id.home_search_progressbar);
		settingsToolbar = (LinearLayout) getActivity().findViewById(R.id.home_search_toolbar_setting);
		searchInput = (EditText) getActivity().findViewById(R.id.home_search_editext);
		searchWatcher = new BookSearchWatcher(this);
		searchInput.addTextChangedListener(searchWatcher);
		categories = HashUtil.getTags(context);
		TagSpinnerAdapter categoryAdapter = new TagSpinnerAdapter(context, R.layout.template_spinner_adapter, categories, R.string.fa_tags, R.dimen.dp2, "light");
		categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categorySpinner = (Spinner) view.findViewById(R.id.home_search_spinner_category);
		categorySpinner.setAdapter(categoryAdapter);
		categorySpinner.setSelection(0);
		filters = HashUtil.getFilterTags();
		TagSpinnerAdapter filterAdapter = new TagSpinnerAdapter(context, R.layout.template_spinner_adapter, filters, 0, R.dimen.dp6, "light");
		filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		filterSpinner = (Spinner) view.findViewById(R.id.home_search_spinner_filter);
		filterSpinner.setAdapter(filterAdapter);
		filterSpinner.setSelection(0);
		// Listeners are attached after setSelection(0), and their counters discard the first
		// callback, so the spinners' startup selection adds no load beside the loadBooks(true)
		// call at the end.
		categorySpinner.setOnItemSelectedListener(new CategorySelectedListener(this, categoryAdapter));
		filterSpinner.setOnItemSelectedListener(new FilterSelectedListener(this, filterAdapter));
		final LinearLayoutManager manager = new LinearLayoutManager(context);
		bookList.setLayoutManager(manager);
		bookAdapter = new BookAdapter(context, books);
		bookList.setAdapter(bookAdapter);
		bookList.addOnScrollListener(new BookScrollListener(this, manager));
		AppHelper.showGuideDialog(context, "search", "Thể Loại Truyện", "Chuyển từ [Tất Cả] sang [Tất Cả (+)]\n" + "để hiển thị toàn bộ truyện", categorySpinner);
		loadBooks(true);
	}

	@Override
	public void onDestroyView() {
		// The activity-owned search box outlives this view, and the watcher holds this fragment.
		// Removing the watcher here stops text changes from reaching a destroyed view.
		searchInput.removeTextChangedListener(searchWatcher);
		super.onDestroyView();
	}

	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	/**
	 * firstLoad true replaces the whole list and shows the progress bar; false appends the next
	 * page under a null loading row. Example: page 3 with category index 2 sends post=7, page=3
	 * and the slug of categories.get(2).
	 */
	public void loadBooks(final boolean firstLoad) {
		HashMap<String, String> params = new HashMap<>();
		// post is sent as 7, and onResponse compares the result size against the same 7.
		params.put("post", "7");
		params.put("page", page + "");
		String slug = categories.get(categorySpinner.getSelectedItemPosition()).getSlug();
		String filter = filters.get(filterSpinner.getSelectedItemPosition()).getSlug();
		params.put("slug", slug);
		params.put("filter", filter);
		if (AppUtils.isAdultConfirmed(this.context)) params.put("adult", "yes");
		if (searchTitle != null) {
			params.put("search_title", searchTitle);
		}
		if (firstLoad) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			// A null entry is appended and announced to the adapter, so the list grows by one row
			// while the page loads. onResponse or onFailure removes it.
			books.add(null);
			bookAdapter.notifyItemInserted(books.size() - 1);
		}
		// bookCall is kept so that BookSearchWatcher can cancel it when a new query starts.
		bookCall = ApiService.instance.getBooks(params);
		Log.e("loglog","load page "+page);
		loading = true;
		bookCall.enqueue(new Callback<List<BookParam>>() {
			@Override
			public void onResponse(Call<List<BookParam>> call, Response<List<BookParam>> response) {

					List<BookParam> result = response.body();
					// A null body resets the progress bar, the placeholder and the loading flag.
					if (result != null) {
						// A page of fewer than 7 books leaves loading true, so BookScrollListener
						// stops calling loadMore until a later load returns a full page. Example:
						// 5 books sets loading to true; 7 books sets it to false.
						if (result.size() < 7) {
							loading = true;
						} else {
							loading = false;
						}
						if (firstLoad) {
							// A fresh list drops the earlier results. The assignment to
							// bookAdapter.books below points the adapter at the new list.
							books = new ArrayList<>();
							progressBar.setVisibility(View.GONE);
						} else if (books.size() >= 1) {
							// On an append, the last entry is taken to be the null loading row
							// added in loadBooks, and it is removed before the new books are
							// added.
							books.remove(books.size()-1);
						}
						books.addAll(result);
						bookAdapter.books = books;
						bookAdapter.notifyDataSetChanged();
						Log.e("loglog","ajax ko ko lỗi");
					} else {
						progressBar.setVisibility(View.GONE);
						// Only a trailing null is removed. notifyItemRemoved gets the old last
						// index, which equals the new size.
						if (!firstLoad && books.size() >= 1 && books.get(books.size() - 1) == null) {
							books.remove(books.size() - 1);
							bookAdapter.notifyItemRemoved(books.size());
						}
						loading = false;
					}

			}

			@Override
			public void onFailure(Call<List<BookParam>> call, Throwable throwable) {
				// In Retrofit, cancelled calls also arrive here, including those cancelled by
				// BookSearchWatcher.
				progressBar.setVisibility(View.GONE);
				if (!firstLoad && books.size() >= 1 && books.get(books.size() - 1) == null) {
					books.remove(books.size() - 1);
					bookAdapter.notifyItemRemoved(books.size());
				}
				loading=false;

			}
		});

	}
}
