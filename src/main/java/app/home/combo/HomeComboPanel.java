/*
 * Builds the home combo section: a tag spinner, a horizontal row of book cards and a loading
 * overlay. The three listener classes get this panel and read or write its public fields. The
 * constructor sets the default tag, attaches the spinner listener, wires the RecyclerView and
 * starts one load. Later loads come from ComboSpinnerListener. loadBooks blanks the row, shows the
 * overlay and enqueues a request for the selected tag, and a callback is applied only if it
 * belongs to the latest request.
 */
package app.home.combo;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.adapter.TagSpinnerAdapter;
import app.network.ApiService;
import app.network.AppHelper;
import app.network.AppUtils;
import app.nav.RecyclerItemClickHelper;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.template.BookParam;

import util.HashUtil;
import util.LoadingOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeComboPanel {
	public Context context;
	public RelativeLayout loadingView;
	public FontAwesome settingButton;
	public Spinner spinner;
	public ComboAdapter bookAdapter;
	/**
	 * The adapter starts with this same empty list, and onResponse later replaces both references
	 * with the response body.
	 */
	public List<BookParam> books = new ArrayList<>();
    public TagSpinnerAdapter tagAdapter;
    public List<TagParam> tags;
    public int selectionCount;// Counts spinner selections, the initial one included
    /**
     * The most recently enqueued request; each callback compares its call with this so that
     * answers to earlier selections are dropped.
     */
    private Call<List<BookParam>> currentCall;

	public HomeComboPanel(Context context, View rootView){
		this.context = context;

        this.loadingView = rootView.findViewById(R.id.home_combo_loading);
        new LoadingOverlay(this.context, this.loadingView);

        this.settingButton = rootView.findViewById(R.id.home_toolbar_setting);

        // The spinner shows this list, and both loadBooks and the spinner listener index it by
        // spinner position.
        this.tags = HashUtil.getTags(this.context);
        this.tagAdapter = new TagSpinnerAdapter(this.context,
                R.layout.template_spinner_adapter,
                this.tags,
                R.string.fa_tags,
                R.dimen.dp2,
                "light");
        this.tagAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        this.spinner = rootView.findViewById(R.id.home_combo_spinner);
        this.spinner.setAdapter(this.tagAdapter);

		// Default value
		if(AppHelper.hasLoveCategories(this.context)) {
			// Selecting index 2 needs at least three tags in the list.
			this.spinner.setSelection(2);
		} else {
			this.spinner.setSelection(0);
		}

        // The listener is attached after the default selection is set, and it counts its first
        // callback as that default.
        this.spinner.setOnItemSelectedListener(new ComboSpinnerListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);

        RecyclerView recyclerView = rootView.findViewById(R.id.home_combo_recyclerview);
        recyclerView.setLayoutManager(layoutManager);

        this.bookAdapter = new ComboAdapter(this.context, this.books);
        recyclerView.setAdapter(this.bookAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickHelper(this.context, recyclerView, new ComboItemClickListener(this)));

		// This is the only request for the default tag, because the spinner listener skips
		// reloading on its first callback.
		loadBooks();
	}

	public final void loadBooks() {
		HashMap<String, String> params = new HashMap<>();
		// The query asks for 10 books from page 1 with the combo filter and the selected tag's
		// slug. "adult" is added only when the user has confirmed.
		params.put("post", "10");
		params.put("page", "1");
        params.put("filter", "combo");
		params.put("slug", this.tags.get(this.spinner.getSelectedItemPosition()).getSlug());
		if (AppUtils.isAdultConfirmed(this.context)) {
			params.put("adult", "yes");
		}

		this.loadingView.setVisibility(View.VISIBLE);

        // Nulling the list makes getItemCount return 0, so old cards disappear while the overlay
        // shows.
        this.bookAdapter.books = null;
        this.bookAdapter.notifyDataSetChanged();

		currentCall = ApiService.instance.getBooks(params);
		currentCall.enqueue(new Callback<List<BookParam>>() {
			@Override
			public void onResponse(Call<List<BookParam>> call, Response<List<BookParam>> response) {
                // For example, if tag A is chosen and then tag B, currentCall holds B's call. A
                // late answer for A fails this check, so it cannot overwrite B's books.
                if (call != currentCall) {
                    return;
                }
                // Both references point to the same body, so ComboItemClickListener's positions
                // match the cards drawn.
                books = response.body();
                bookAdapter.books = books;
                bookAdapter.notifyDataSetChanged();

                loadingView.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(Call<List<BookParam>> call, Throwable t) {
                // A failure only hides the overlay. The adapter's list stays null from the start
                // of the load, so the row stays empty.
                if (call != currentCall) {
                    return;
                }
                loadingView.setVisibility(View.GONE);

			}
		});
	}
}
