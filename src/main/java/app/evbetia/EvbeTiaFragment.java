/*
 * Shows a paged, filterable list of the logged-in user's messages, each read or unread.
 * onCreateView fills the spinner with eight type filters. onViewCreated creates the SmsAdapter
 * over an empty list and starts the first load. loadPage posts the selected type, the page and a
 * hashed auth value, then replaces the adapter's list, rebuilds the page buttons and pushes the
 * unread total to the parent's badge. Spinner changes, swipe refresh and page buttons all come
 * back through reloadPage or loadPage, while the header icon marks everything read through
 * HeaderRefreshListener.
 */
package app.evbetia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.book.adapter.TagSpinnerAdapter;
import app.network.ApiService;
import app.network.IconAnimator;
import app.network.Pagination;
import app.network.UserHelper;
import app.sms.TabBadgeListener;
import util.HashUtil;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.sms.system.EvbeTiaParam;
import com.elvavia.truyenhd.ui.sms.system.EvbeTiaParamChild;
import com.elvavia.truyenhd.ui.tag.TagParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvbeTiaFragment extends Fragment {

    // init
    public static final int INITIAL_VALUE = 0;
    public Context context;
    /**
     * The fragment must be nested in a parent fragment that implements TabBadgeListener, otherwise
     * the cast in onAttach throws; the same listener is handed to the adapter and the header
     * listener.
     */
    public TabBadgeListener parentListener;

    // view
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout pagination;
    public ProgressBar progressBar;
    public FontAwesome headIcon, effect1, effect2;
    public Spinner typeSpinner;

    // dung chung flow
    public List<EvbeTiaParamChild> items;
    /**
     * Replaced wholesale by each successful response and handed to the adapter, so both always
     * point at the latest page's list.
     */
    public SmsAdapter adapter;

    // tags
    public TagSpinnerAdapter spinnerAdapter;
    public List<TagParam> tags = new ArrayList<>();

    // dung rieng flow
    public int currentPage = 1, totalItems = 0, pageCount;

    // filter
    public int selectionCount = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        parentListener = (TabBadgeListener) getParentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sms_system, container, false);

        recyclerView = view.findViewById(R.id.sms_system_recycerview);
        refreshLayout = view.findViewById(R.id.sms_system_refresh);
        pagination = view.findViewById(R.id.sms_system_pagination);
        progressBar = view.findViewById(R.id.sms_system_progressbar);
        headIcon = view.findViewById(R.id.sms_system_head2_icon);
        effect1 = view.findViewById(R.id.sms_system_effect1);
        effect2 = view.findViewById(R.id.sms_system_effect2);
        typeSpinner = view.findViewById(R.id.sms_system_spinner);

        // Clearing first keeps a recreated view from appending a second set. The order matters
        // because loadPage writes unread counts into entries 0 to 6 by index, and the last entry
        // gets no count.
        tags.clear();
        tags.add(new TagParam("unread","Chưa Đọc"));
        tags.add(new TagParam("comment","Bình Luận"));
        tags.add(new TagParam("mission","Nhiệm Vụ"));
        tags.add(new TagParam("donate","Donate"));
        tags.add(new TagParam("disobey","Vi Phạm"));
        tags.add(new TagParam("referral","Referral"));
        tags.add(new TagParam("notify","Update"));
        tags.add(new TagParam("all","Tất Cả"));

        // The spinner adapter is built over the same tags list, so the label changes made in
        // loadPage show up once it is notified.
        spinnerAdapter = new TagSpinnerAdapter(context, R.layout.template_spinner_adapter, tags, 0, R.dimen.dp8, "light");
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(spinnerAdapter);
        typeSpinner.setOnItemSelectedListener(new TagSpinnerListener(this));

        return view;
    }

    /**
     * The header pulse scales the icon from 1x to 1.5x around its center over 2 s and back,
     * forever, and is restarted on every resume; HeaderRefreshListener clears it when tapped.
     */
    @Override
    public void onResume() {
        super.onResume();

        // xử lý icon

        ScaleAnimation pulse = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(2000);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setFillAfter(true);
        pulse.setRepeatMode(Animation.REVERSE);
        headIcon.startAnimation(pulse);

        IconAnimator.startLoadingAnimation(effect1);
        IconAnimator.startLoadingAnimation(effect2);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Starts empty so the adapter reports zero rows until the first response arrives.
        items = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SmsAdapter(context, items, parentListener);
        recyclerView.setAdapter(adapter);

        // ADAPTER
        headIcon.setOnClickListener(new HeaderRefreshListener(context, headIcon, adapter, parentListener));

        // Only this first load passes isInit true, so unread counts are appended to the tag labels
        // once. Later loads pass false, which avoids labels like "name (3) (3)".
        reloadPage(true);

        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    public final void loadPage(int page, boolean isInit) {
        // progressbar start
        progressBar.setVisibility(View.VISIBLE);

        String userId = UserHelper.getUserId(context);

        HashMap<String, String> params = new HashMap<>();
        params.put("ID", userId);
        // The page size sent here is 8, the same divisor used to compute pageCount in the
        // response.
        params.put("post", "8");
        params.put("page", page + "");
        // The spinner was built on tags, so its selected position indexes straight into the list
        // to get the type slug.
        params.put("type", tags.get(typeSpinner.getSelectedItemPosition()).getSlug());
        String auth = HashUtil.hash("TruyenHD" + userId + "sms_system");
        params.put("auth", auth);

        ApiService.instance.postUserEvbeTia(params).enqueue(new retrofit2.Callback<EvbeTiaParam>() {
            @Override
            public void onResponse(retrofit2.Call<EvbeTiaParam> call, retrofit2.Response<EvbeTiaParam> response) {
                EvbeTiaParam data = response.body();
                // A missing body only hides the progress bar; the current list, page buttons and
                // badge stay as they were.
                if (data == null) {
                    progressBar.setVisibility(View.GONE);
                    return;
                }

                totalItems = data.getTotalItem();
                items = data.getLists();
                // The page count is rounded up, for example 17 items / 8 = 2.125, which gives 3
                // pages; 0 items gives 0 pages.
                pageCount = (int) Math.ceil(totalItems / 8f);

                // pagination
                pagination.removeAllViews();

                // Old page buttons were just removed so the new Pagination starts from an empty
                // container. A page click calls loadPage directly with isInit false and does not
                // update currentPage.
                new Pagination(page, pageCount, pagination, context, new Pagination.PageClickListener() {
                    @Override
                    public void ActionClick(int page) {
                        loadPage(page, false);
                    }
                });

                // update tags
                if (isInit) {
                    // Each check pairs one unread total with the tag at the same index. A zero
                    // count leaves that label bare, and the "all" entry at index 7 never gets a
                    // count.
                    if (data.getTotalItemUnread() > 0) {
                        tags.get(0).setName(tags.get(0).getName() + " (" + data.getTotalItemUnread() + ")");
                    }
                    if (data.getTotalItemUnreadComment() > 0) {
                        tags.get(1).setName(tags.get(1).getName() + " (" + data.getTotalItemUnreadComment() + ")");
                    }
                    if (data.getTotalItemUnreadMission() > 0) {
                        tags.get(2).setName(tags.get(2).getName() + " (" + data.getTotalItemUnreadMission() + ")");
                    }
                    if (data.getTotalItemUnreadDonate() > 0) {
                        tags.get(3).setName(tags.get(3).getName() + " (" + data.getTotalItemUnreadDonate() + ")");
                    }
                    if (data.getTotalItemUnreadDisobey() > 0) {
                        tags.get(4).setName(tags.get(4).getName() + " (" + data.getTotalItemUnreadDisobey() + ")");
                    }
                    if (data.getTotalItemUnreadReferral() > 0) {
                        tags.get(5).setName(tags.get(5).getName() + " (" + data.getTotalItemUnreadReferral() + ")");
                    }
                    if (data.getTotalItemUnreadNotify() > 0) {
                        tags.get(6).setName(tags.get(6).getName() + " (" + data.getTotalItemUnreadNotify() + ")");
                    }
                    spinnerAdapter.items = tags;
                    spinnerAdapter.notifyDataSetChanged();
                }

                // update list
                adapter.allRead = false;
                // allRead was just reset so an earlier mark-all no longer forces read styling;
                // each new item's own status decides again.
                adapter.items = items;
                adapter.notifyDataSetChanged();

                // The unread total is stored under "sms_system" so MarkReadCallback can later
                // decrement it by one, and it is also sent to tab 0 of the parent.
                UserHelper.setBadgeCount(context, "sms_system", data.getTotalItemUnread());
                parentListener.updateBadge(0, data.getTotalItemUnread());

                // progressbar stop
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(retrofit2.Call<EvbeTiaParam> call, Throwable t) {
                // On a network failure only the progress bar is hidden; the list is left
                // untouched.
                Log.e("loglog", "thất bại");
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads only for a logged-in user; otherwise it opens the Login activity and loads nothing.
     */
    public final void reloadPage(boolean isInit) {
        boolean isLogin = UserHelper.isLoggedIn(context);

        if (isLogin) {
            // currentPage changes only when the spinner listener resets it to 1, so a swipe
            // refresh after a page-button click reloads page 1, not the page on screen.
            loadPage(currentPage, isInit);
        } else {
            Intent intent = new Intent(getActivity(), Login.class);
            startActivity(intent);
        }
    }

}
