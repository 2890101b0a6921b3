/*
 * Drives a home-page block that lists books for one category and one of three ranking tabs. The
 * constructor wires the views, fills the category spinner from HashUtil.getTags, picks a default
 * category and makes the first request. After that, SpinnerSelectionListener and the tab clicks
 * handled by onClick call loadBooks again. The spinner position and filterIndex together shape
 * each request, and currentCall marks the newest one so that replies to older requests are
 * dropped. The books field is shared with StoryClickListener, which maps a tapped position back to
 * a book.
 */
package app.home.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.template.BookParam;

import app.book.adapter.TagSpinnerAdapter;

import app.home.HomePushAdapter;

import app.nav.RecyclerItemClickHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.AppUtils;

import util.HashUtil;
import util.LoadingOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Update24hSection implements View.OnClickListener {
    public Context context;
    public LinearLayout ticketTab, followTab, revenueTab;
    public FontAwesome settingIcon;
    public RelativeLayout loadingLayout;
    public Spinner sortSpinner;
    public TextView ticketText, followText, revenueText;
    public FontAwesome ticketIcon, followIcon, revenueIcon;
    public List<TagParam> tags;
    public TagSpinnerAdapter tagAdapter;
    public List<BookParam> books = new ArrayList<>();
    public HomePushAdapter bookAdapter;
    /**
     * filterIndex is 0 for ticket, 1 for revenue and 2 for follow, in selectTab, onClick and the
     * sort switch in loadBooks alike; selectionCount is bumped by SpinnerSelectionListener on each
     * spinner callback.
     */
    public int filterIndex = 0, selectionCount;
    /**
     * The newest request; both callbacks compare against it by identity so replies that arrive
     * after a newer load has started are ignored.
     */
    private Call<List<BookParam>> currentCall;

    public Update24hSection(Context activityContext, View sectionView) {
        context = activityContext;
        ticketTab = sectionView.findViewById(R.id.home_update24h_ticket);
        ticketIcon = sectionView.findViewById(R.id.home_update24h_ticket_icon);
        ticketText = sectionView.findViewById(R.id.home_update24h_ticket_text);
        followTab = sectionView.findViewById(R.id.home_update24h_follow);
        followIcon = sectionView.findViewById(R.id.home_update24h_follow_icon);
        followText = sectionView.findViewById(R.id.home_update24h_follow_text);
        revenueTab = sectionView.findViewById(R.id.home_update24h_revenue);
        revenueIcon = sectionView.findViewById(R.id.home_update24h_revenue_icon);
        revenueText = sectionView.findViewById(R.id.home_update24h_revenue_text);

        ticketTab.setOnClickListener(this);
        followTab.setOnClickListener(this);
        revenueTab.setOnClickListener(this);

        loadingLayout = sectionView.findViewById(R.id.home_update24h_loading);
        new LoadingOverlay(context, loadingLayout);

        settingIcon = sectionView.findViewById(R.id.home_toolbar_setting);
        tags = HashUtil.getTags(context);
        tagAdapter = new TagSpinnerAdapter(context, R.layout.template_spinner_adapter, tags, R.string.fa_tags, R.dimen.dp2, "light");
        tagAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner = sectionView.findViewById(R.id.home_update24h_spinner);
        sortSpinner.setAdapter(tagAdapter);

        // Set default selected category
        if(AppHelper.hasLoveCategories(context)) {
            sortSpinner.setSelection(2);
        } else sortSpinner.setSelection(0);

        sortSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        // Orientation 0 is horizontal and the layout is not reversed, so books scroll sideways
        // from the start.
        LinearLayoutManager bookLinearLayoutManager = new LinearLayoutManager(context, 0, false);
        RecyclerView recyclerView = sectionView.findViewById(R.id.home_update24h_recyclerview);
        recyclerView.setLayoutManager(bookLinearLayoutManager);
        // The adapter starts with the same list object as books; loadBooks later assigns
        // bookAdapter.books directly.
        bookAdapter = new HomePushAdapter(context, books);
        recyclerView.setAdapter(bookAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickHelper(context, recyclerView, new StoryClickListener(this)));

        // The first load uses the default category and filterIndex 0, so it asks for
        // update24h_ticket.
        loadBooks();
    }

    /**
     * Requests page 1 with post set to 8 for the spinner's current tag and the active tab's
     * filter, empties the row and shows the loading overlay while waiting, then fills the adapter
     * from the reply.
     */
    public final void loadBooks() {
        HashMap<String, String> queryList = new HashMap<>();
        queryList.put("post", "8");
        queryList.put("page", "1");
        // The tag comes from the spinner's current position, so with an empty tag list the
        // position is -1 and tags.get throws.
        queryList.put("slug", tags.get(sortSpinner.getSelectedItemPosition()).getSlug());

        String sort;
        switch (filterIndex) {
            case 0: sort = "update24h_ticket"; break;
            case 1: sort = "update24h_revenue"; break;
            case 2: sort = "update24h_follow"; break;
            // Any other filterIndex sends an empty filter; onClick only ever passes 0, 1 or 2 to
            // selectTab.
            default: sort = "";
        }
        queryList.put("filter", sort);

        // The adult key is added only once the user has confirmed; otherwise it is left out rather
        // than sent as "no".
        if (AppUtils.isAdultConfirmed(context)) queryList.put("adult", "yes");

        Log.e("loglog", "push: " + queryList.toString());
        loadingLayout.setVisibility(View.VISIBLE);
        // Setting the adapter's list to null empties the row while the request runs; the books
        // field keeps the previous list until a reply arrives.
        bookAdapter.books = null;
        bookAdapter.notifyDataSetChanged();
        // Assigning currentCall before enqueue means any reply to an earlier request now fails the
        // identity checks below.
        currentCall = ApiService.instance.getBooks(queryList);
        currentCall.enqueue(new Callback<List<BookParam>>() {
            @Override
            public void onFailure(Call<List<BookParam>> call, Throwable t) {
                // A failure from a superseded request must not hide the overlay, because the newer
                // request still owns it.
                if (call != currentCall) {
                    return;
                }
                Log.e("loglog", "push failed", t);
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<List<BookParam>> call, Response<List<BookParam>> response) {
                if (call != currentCall) {
                    return;
                }
                // Retrofit gives a null body for a non-success status; it is stored and handed to
                // the adapter as is.
                books = response.body();
                bookAdapter.books = books;
                bookAdapter.notifyDataSetChanged();
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Moves the highlight and reloads only when the choice changes, so tapping the active tab does
     * nothing. From ticket (0) to follow (2): follow is activated, ticket is deactivated,
     * filterIndex becomes 2 and loadBooks sends update24h_follow.
     */
    public void selectTab(int selection) {
        boolean reload = selection != filterIndex;

        if (reload) {
            switch (selection) {
                case 0: activateTab(ticketTab, ticketIcon, ticketText); break;
                case 1: activateTab(revenueTab, revenueIcon, revenueText); break;
                case 2: activateTab(followTab, followIcon, followText); break;
            }

            // This runs before filterIndex is updated, so it still names the tab that was active.
            switch (filterIndex) {
                case 0: deactivateTab(ticketTab, ticketIcon, ticketText); break;
                case 1: deactivateTab(revenueTab, revenueIcon, revenueText); break;
                case 2: deactivateTab(followTab, followIcon, followText); break;
            }
        }
        filterIndex = selection;

        if (reload) loadBooks();
    }

    /**
     * Gives a tab the primary background and sets white as the icon's text colour; on the label
     * only the hint colour is changed.
     */
    public final void activateTab(LinearLayout buttonLayout, TextView iconText, TextView valueText) {
        buttonLayout.setBackgroundResource(R.drawable.draw_tab_primary);
        int color = Color.parseColor("#FFFFFF");
        iconText.setTextColor(color);
        valueText.setHintTextColor(color);
    }

    /**
     * Clears the tab's background and colours both texts from the theme_color1 attribute, resolved
     * against the context's theme on each call.
     */
    public final void deactivateTab(LinearLayout buttonLayout, TextView iconText, TextView valueText) {
        buttonLayout.setBackgroundResource(0);
        TypedValue color = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.theme_color1, color, true);
        valueText.setHintTextColor(color.data);
        iconText.setTextColor(color.data);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Maps each tab view to its filterIndex; clicks from any other id are ignored.
        switch (view.getId()) {
            case R.id.home_update24h_ticket:
                selectTab(0); break;
            case R.id.home_update24h_revenue:
                selectTab(1); break;
            case R.id.home_update24h_follow:
                selectTab(2); break;
        }
    }
}
