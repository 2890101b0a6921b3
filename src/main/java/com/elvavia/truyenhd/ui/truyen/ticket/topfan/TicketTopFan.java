/*
 * Shows the top fans of the story whose id arrives in the "ID" argument. onViewCreated runs
 * setupInit, which binds the views, builds the RecyclerView adapter and then calls callAjax. Its
 * callback fills the three podium slots from the first entries and hands the whole list to
 * AuthorFanAdapter with the ticket icon. The list is kept in lists, which onClick reads to open
 * Author for a tapped top-three avatar or name. The progress bar is looked up in the host
 * activity, so the hosting layout must contain truyen_ticket_progressbar.
 */
package com.elvavia.truyenhd.ui.truyen.ticket.topfan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserParam;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.UserHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.rank.AuthorFanAdapter;

import java.util.List;

public class TicketTopFan extends Fragment implements View.OnClickListener {
    private Context context;

    private AuthorFanAdapter adapter;
    /**
     * Null until the response arrives and replaced by it afterwards; the click handling checks for
     * null and for size before indexing.
     */
    private List<BXHUserParam> lists;

    private String truyenId;

    private CircleImageView _top1avatar, _top2avatar, _top3avatar;
    private TextView _top1name, _top2name, _top3name;
    private TextView _top1number, _top2number, _top3number, _title;
    private LinearLayout _layouttop, _layoutbottom, _top2, _top3;
    private FontAwesome _back;
    private RecyclerView _recyclerview;

    /**
     * Ticket glyph used on the three podium icons and passed to the adapter for its rows.
     */
    private final int icon = R.string.fa_ticket;

    /**
     * Passing the layout id lets Fragment inflate the view itself; setup then happens in
     * onViewCreated.
     */
    public TicketTopFan() {
        super(R.layout.truyen_ticket_topfan);
    }

    private void callAjax() {
        // Found through getActivity(), not this fragment's view; it shows during the request and
        // is hidden on both success and failure.
        ProgressBar _progressbar = getActivity().findViewById(R.id.truyen_ticket_progressbar);

        _progressbar.setVisibility(View.VISIBLE);
        ApiService.instance.getTruyenTopFans(truyenId).enqueue(new Callback<List<BXHUserParam>>() {
            @Override
            public void onResponse(Call<List<BXHUserParam>> call, Response<List<BXHUserParam>> response) {
                lists = response.body();

                // Both sections are hidden first and then shown by list size: one or more entries
                // show the podium, and more than three show the bottom list.
                _layouttop.setVisibility(View.GONE);
                _layoutbottom.setVisibility(View.GONE);

                if (lists != null) {
                    if (lists.size() >= 1) {
                        UserHelper.loadAvatar(context, lists.get(0).getAvatar(), _top1avatar);
                        _top1name.setText(lists.get(0).getDisplay_name());
                        _top1number.setText(lists.get(0).getNumber() + "");
                        UserHelper.applyRoleColor(context, _top1name, lists.get(0).getRole());
                        _layouttop.setVisibility(View.VISIBLE);
                    }
                    // With fewer than two entries, both the second and third slots are hidden,
                    // e.g. a single fan shows only first place.
                    if (lists.size() >= 2) {
                        UserHelper.loadAvatar(context, lists.get(1).getAvatar(), _top2avatar);

                        _top2name.setText(lists.get(1).getDisplay_name());
                        _top2number.setText(lists.get(1).getNumber() + "");
                        UserHelper.applyRoleColor(context, _top2name, lists.get(1).getRole());
                    } else {
                        _top2.setVisibility(View.GONE);
                        _top3.setVisibility(View.GONE);
                    }
                    if (lists.size() >= 3) {
                        UserHelper.loadAvatar(context, lists.get(2).getAvatar(), _top3avatar);

                        _top3name.setText(lists.get(2).getDisplay_name());
                        _top3number.setText(lists.get(2).getNumber() + "");
                        UserHelper.applyRoleColor(context, _top3name, lists.get(2).getRole());
                    } else {
                        _top3.setVisibility(View.GONE);
                    }

                    if (lists.size() > 3) {
                        _layoutbottom.setVisibility(View.VISIBLE);
                    }
                }

                // The full list, including the first three, goes to the adapter, even when it is
                // null.
                adapter.setData(lists, icon);
                _progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<BXHUserParam>> call, Throwable t) {
                _progressbar.setVisibility(View.GONE);
                AppHelper.showConnectionError(context);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Order matters: the adapter must exist before callAjax runs, because its callback calls
     * adapter.setData.
     */
    private void setupInit(View view) {
        _top1avatar = view.findViewById(R.id.home_bxh_follower_top1_avatar);
        _top2avatar = view.findViewById(R.id.home_bxh_follower_top2_avatar);
        _top3avatar = view.findViewById(R.id.home_bxh_follower_top3_avatar);
        _top1name = view.findViewById(R.id.home_bxh_follower_top1_name);
        _top2name = view.findViewById(R.id.home_bxh_follower_top2_name);
        _top3name = view.findViewById(R.id.home_bxh_follower_top3_name);
        _top1number = view.findViewById(R.id.home_bxh_follower_top1_number);
        _top2number = view.findViewById(R.id.home_bxh_follower_top2_number);
        _top3number = view.findViewById(R.id.home_bxh_follower_top3_number);
        _top1avatar.setOnClickListener(this);
        _top2avatar.setOnClickListener(this);
        _top3avatar.setOnClickListener(this);
        _top1name.setOnClickListener(this);
        _top2name.setOnClickListener(this);
        _top3name.setOnClickListener(this);

        _recyclerview = view.findViewById(R.id.home_bxh_follower_recyclerview);
        _layouttop = view.findViewById(R.id.home_bxh_follower_layouttop);
        _layoutbottom = view.findViewById(R.id.home_bxh_follower_layoutbottom);

        _top2 = view.findViewById(R.id.home_bxh_follower_top2);
        _top3 = view.findViewById(R.id.home_bxh_follower_top3);

        FontAwesome _top1icon = view.findViewById(R.id.home_bxh_follower_top1_icon);
        FontAwesome _top2icon = view.findViewById(R.id.home_bxh_follower_top2_icon);
        FontAwesome _top3icon = view.findViewById(R.id.home_bxh_follower_top3_icon);
        _top1icon.setText(icon);
        _top2icon.setText(icon);
        _top3icon.setText(icon);


        SwipeRefreshLayout _refreshlayout = view.findViewById(R.id.truyen_ticket_topfan_refresh);
        // Pulling to refresh only clears the spinner; it does not request the list again.
        _refreshlayout.setOnRefreshListener(() -> _refreshlayout.setRefreshing(false));

        setupRecyclerView();
        // Missing arguments throw here and are caught, so no request is made and the progress bar
        // never shows.
        try {
            truyenId = getArguments().getString("ID");
            callAjax();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        _recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new AuthorFanAdapter(context, lists);
        _recyclerview.setAdapter(adapter);
    }

    /**
     * Opens the author screen for the fan at index, passing that entry's ID as USER_ID; the
     * callers check the list size first.
     */
    private void openActivity(int index) {
        Intent intent = new Intent(context, Author.class);
        intent.putExtra("USER_ID", lists.get(index).getID());
        startActivity(intent);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each slot needs the list loaded and long enough, so taps before the response, or on an
        // empty slot, do nothing.
        switch (view.getId()) {
            case R.id.home_bxh_follower_top1_avatar:
            case R.id.home_bxh_follower_top1_name: {
                if (lists != null && lists.size() >= 1) openActivity(0);
                break;
            }
            case R.id.home_bxh_follower_top2_avatar:
            case R.id.home_bxh_follower_top2_name: {
                if (lists != null && lists.size() >= 2) openActivity(1);
                break;
            }
            case R.id.home_bxh_follower_top3_avatar:
            case R.id.home_bxh_follower_top3_name: {
                if (lists != null && lists.size() >= 3) openActivity(2);
                break;
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All view binding and the first request happen here, once for each created view.
        setupInit(view);
    }
}
