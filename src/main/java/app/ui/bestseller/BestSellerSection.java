/*
 * Drives the best-seller block of a toolbar view, where a tag spinner picks the category and a
 * horizontal RecyclerView shows the ranked books. The constructor wires the views, the spinner and
 * the list, then loads once; SpinnerSelectionListener calls loadBestSellers again on later tag
 * changes. Each load empties the adapter, shows the loading overlay and enqueues a Retrofit call
 * whose result replaces books for both the adapter and BestSellerClickListener.
 */
package app.ui.bestseller;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.template.BookParam;

import app.book.adapter.TagSpinnerAdapter;

import app.nav.RecyclerItemClickHelper;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.AppUtils;

import util.HashUtil;
import util.LoadingOverlay;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BestSellerSection {

    public Context context;

    public RelativeLayout loadingLayout;

    public FontAwesome settingsIcon;

    public List<TagParam> tags;

    public TagSpinnerAdapter spinnerAdapter;

    public Spinner spinner;

    public List<BookParam> books = new ArrayList<>();

    public BestSellerAdapter adapter;

    /**
     * Counts spinner selection callbacks; SpinnerSelectionListener reloads only once this exceeds
     * one.
     */
    public int selectionCount;

    /**
     * The newest request; callbacks from any older call are ignored, since earlier requests are
     * not cancelled when a new one starts.
     */
    private Call<List<BookParam>> currentCall;

    public BestSellerSection(Context context, View toolbar) {
        this.context = context;

        this.loadingLayout = toolbar.findViewById(R.id.home_bestseller_loading);

        new LoadingOverlay(context, this.loadingLayout);

        this.settingsIcon = toolbar.findViewById(R.id.home_toolbar_setting);

        tags = HashUtil.getTags(context);

        // Setup spinner
        spinnerAdapter = new TagSpinnerAdapter(context,
                R.layout.template_spinner_adapter,
                tags,
                R.string.fa_tags,
                R.dimen.dp2,
                "light"
        );

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner = toolbar.findViewById(R.id.home_bestseller_spinner);

        spinner.setAdapter(spinnerAdapter);

        // Preselects index 2 when the user has love categories and index 0 otherwise; the first
        // load uses this tag.
        if (AppHelper.hasLoveCategories(context)) {
            spinner.setSelection(2);
        } else {
            spinner.setSelection(0);
        }

        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        // Setup recycleview
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);

        RecyclerView recyclerView = (RecyclerView) toolbar.findViewById(R.id.home_bestseller_recyclerview);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new BestSellerAdapter(context, books);

        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickHelper(context, recyclerView, new BestSellerClickListener(BestSellerSection.this)));

        // Load best sellers
        loadBestSellers();
    }

    public final void loadBestSellers() {
        HashMap<String, String> params = new HashMap<>();

        params.put("post", "10");
        params.put("page", "1");
        params.put("filter", "revenue_week");
        params.put("type", "revenue");
        params.put("time", "week");
        // The slug comes from the tag at the spinner's current position, so a selection must
        // exist; with no tags the position is invalid and tags.get throws.
        params.put("slug", (tags.get(spinner.getSelectedItemPosition()).getSlug()));

        if (AppUtils.isAdultConfirmed(context)) {
            params.put("adult", "yes");
        }

        loadingLayout.setVisibility(View.VISIBLE);

        // Clearing the adapter's list empties the row while the overlay shows, and getItemCount
        // treats null as zero.
        adapter.books = null;

        adapter.notifyDataSetChanged();

        // Storing the call before enqueueing lets both callbacks tell whether a newer load has
        // replaced it.
        currentCall = ApiService
                .instance
                .getBooks(params);
        currentCall.enqueue(new Callback<List<BookParam>>() {
                    @Override
                    public void onResponse(Call<List<BookParam>> call, Response<List<BookParam>> response) {
                        // A stale response from a superseded tag is dropped, so a slow earlier
                        // request cannot overwrite the newer list or hide the overlay early.
                        if (call != currentCall) {
                            return;
                        }
                        // A null body also shows an empty row. The overlay is hidden on both a
                        // response and a failure.
                        books = response.body();

                        // The section and the adapter must point at the same list, since
                        // BestSellerClickListener indexes owner.books with adapter positions.
                        adapter.books = books;

                        adapter.notifyDataSetChanged();

                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<List<BookParam>> call, Throwable t) {
                        // On failure the adapter's list stays cleared, so the row remains empty.
                        if (call != currentCall) {
                            return;
                        }
                        loadingLayout.setVisibility(View.GONE);
                    }
                });
    }
}
