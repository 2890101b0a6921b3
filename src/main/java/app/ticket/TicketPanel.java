/*
 * Drives the home ticket section, made of a tag spinner and a three-row horizontal grid of books.
 * The constructor wires the spinner, grid, adapter and click listener, then starts loadTickets.
 * The spinner listener calls loadTickets again on later selections. Each load empties the adapter,
 * shows the loading overlay, and requests the week's ticket ranking for the selected tag. Only the
 * response to the most recent request is applied.
 */
package app.ticket;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.template.BookParam;

import app.book.adapter.TagSpinnerAdapter;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.AppUtils;

import app.nav.RecyclerItemClickHelper;

import app.render.GridSpacingDecoration;

import util.HashUtil;
import util.LoadingOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TicketPanel {


    public Context context;
    public RelativeLayout loadingView;

    public Spinner tagSpinner;
    public TagSpinnerAdapter tagAdapter;
    public FontAwesome settingsIcon;

    public List<TagParam> tags;

    public TicketAdapter bookAdapter;
    public List<BookParam> books = new ArrayList<>();

    /**
     * Counts spinner callbacks so the listener can skip the first one, which fires for the initial
     * selection set here; the constructor has already loaded for that selection.
     */
    public int selectionCount;

    /**
     * Holds the latest request; callbacks whose call differs from it are dropped as stale.
     */
    private retrofit2.Call<List<BookParam>> currentCall;

    public TicketPanel(Context c, View homeView) {

        context = c;

        loadingView = homeView.findViewById(R.id.home_ticket_loading);
        new LoadingOverlay(context, loadingView);

        settingsIcon = homeView.findViewById(R.id.home_toolbar_setting);

        // spinner
        tags = HashUtil.getTags(context);
        tagAdapter = new TagSpinnerAdapter(context, R.layout.template_spinner_adapter, tags, R.string.fa_tags, R.dimen.dp2, "home_ticket");
        tagAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        tagSpinner = homeView.findViewById(R.id.home_ticket_spinner);

        tagSpinner.setAdapter(tagAdapter);
        // Index 2 is chosen when saved favourite categories exist, otherwise index 0. Both require
        // the tag list to have enough entries.
        if (AppHelper.hasLoveCategories(context))
            tagSpinner.setSelection(2);
        else
            tagSpinner.setSelection(0);
        tagSpinner.setOnItemSelectedListener(new TicketSpinnerListener(this));

        // recycler view
        int spanCount = 3;
        int spacing = 30;
        boolean reverseLayout = false;
        // With a horizontal orientation, spanCount 3 means three rows that scroll sideways.
        RecyclerView.LayoutManager lm = new GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, reverseLayout);
        RecyclerView rv = homeView.findViewById(R.id.home_ticket_recyclerview);
        rv.addItemDecoration(new GridSpacingDecoration(spanCount, spacing));
        rv.setLayoutManager(lm);

        bookAdapter = new TicketAdapter(context, books);

        rv.setAdapter(bookAdapter);
        rv.addOnItemTouchListener(new RecyclerItemClickHelper(context, rv, new TicketClickListener(this)) );

        loadTickets();
    }

    public final void loadTickets() {

        HashMap<String, String> params = new HashMap<>();
        params.put("post", "9");
        params.put("page", "1");
        params.put("filter", "ticket_week");
        params.put("type", "ticket");
        params.put("time", "week");
        // The selected spinner position indexes `tags`, so the tag list must not be empty.
        params.put("slug", tags.get(tagSpinner.getSelectedItemPosition()).getSlug());

        if (AppUtils.isAdultConfirmed(context))
            params.put("adult", "yes" );

        loadingView.setVisibility(View.VISIBLE);

        // Setting the adapter list to null shows an empty grid while loading, since getItemCount
        // returns 0 for null.
        bookAdapter.books = null;
        bookAdapter.notifyDataSetChanged();

        currentCall = ApiService.instance.getBooks(params);
        currentCall.enqueue(new retrofit2.Callback<List<BookParam>>() {

            @Override
            public void onResponse(retrofit2.Call<List<BookParam>> call, retrofit2.Response<List<BookParam>> response) {
                // Ignores a reply from an older request so it cannot overwrite the list of a newer
                // selection.
                if (call != currentCall) {
                    return;
                }

                Log.e("loglog", "ticket" + (books == null ? 0 : books.size()));
                // The body can be null for an unsuccessful HTTP response. The adapter then shows
                // zero items.
                books = response.body();
                bookAdapter.books = books;
                bookAdapter.notifyDataSetChanged();

                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(retrofit2.Call<List<BookParam>> call, Throwable t) {
                if (call != currentCall) {
                    return;
                }
                // On failure the grid stays empty because the list was cleared when the load
                // began.
                loadingView.setVisibility(View.GONE);
            }
        });
   }
}
