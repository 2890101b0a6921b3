/*
 * A tab fragment that shows one page of the users who gave tickets to a story, with page controls
 * below. Once the view exists, onViewCreated reads the story ID from its arguments and sets up the
 * list and its item clicks. It then calls callAjax for the first page. Each response replaces the
 * shared lists field, rebuilds the page controls and feeds the new list to the adapter. The
 * controls call callAjax again with the chosen page. The progress bar it shows and hides belongs
 * to the host activity, not to this fragment.
 */
package com.elvavia.truyenhd.ui.truyen.ticket.lists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.author.Author;

import app.nav.RecyclerItemClickHelper;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.NumberFormatter;
import app.network.Pagination;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class TruyenTicketLists extends Fragment {

    private LinearLayout _pagination, _layout;
    private ProgressBar _progressbar;
    private TruyenTicketListsAdapter adapter;
    private RecyclerView _recyclerview;
    private Context context;
    private List<TruyenTicketListsParam> lists = new ArrayList<>();
    private String truyenId;

    /**
     * totalPage is recomputed from totalTicket on every response; currentPage is only used for the
     * first request, and postPerPage sets the page size sent to the server.
     */
    private int totalTicket = 0, totalPage = 1, currentPage =  1, postPerPage = 10;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Requests one page asynchronously; the view fields and adapter must already be set, since the
     * callback writes to them.
     */
    private void callAjax(int page){
        _progressbar.setVisibility(View.VISIBLE);
        // The page number and page size are sent as strings, made by concatenating each with an
        // empty string.
        Call<TruyenTicketListsParamParent> call = ApiService.instance.getTruyenTicketLists(truyenId, "" + page, "" + postPerPage);
        call.enqueue(new Callback<TruyenTicketListsParamParent>() {
            @Override
            public void onResponse(Call<TruyenTicketListsParamParent> call, Response<TruyenTicketListsParamParent> response) {
                final TruyenTicketListsParamParent param = response.body();
                // With no body, the hide-progress and return leave the current list and page
                // controls as they were.
                if (param == null) {
                    _progressbar.setVisibility(View.GONE);
                    return;
                }
                // Replacing the field also updates what the item-click handler reads, so a tap
                // maps to the page now on screen.
                lists = param.getLists();
                totalTicket = param.getTotal();

                // The float division keeps the remainder. For example, 23 tickets / 10 per page =
                // 2.3, which ceilToInt then turns into the page count.
                totalPage = NumberFormatter.ceilToInt((float) totalTicket / postPerPage);

                // Old controls are cleared first; Pagination adds its own views into this
                // container, and they would otherwise pile up on each load.
                _pagination.removeAllViews();
                new Pagination(page, totalPage, _pagination, context, new Pagination.PageClickListener() {
                    @Override
                    public void ActionClick(int page) {
                        // Choosing a page re-enters callAjax, which rebuilds these controls around
                        // the new current page.
                        callAjax(page);
                    }
                });

                adapter.update(lists);
                _progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<TruyenTicketListsParamParent> call, Throwable t) {
                _progressbar.setVisibility(View.GONE);
                // A network failure keeps the previous page on screen and only shows the
                // connection-error message.
                AppHelper.showConnectionError(context);
            }
        });
    }

    private void setupRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        _recyclerview.setLayoutManager(manager);
        // The adapter starts with the empty initial list and receives real data later through
        // update.
        adapter = new TruyenTicketListsAdapter(getContext(), lists);
        _recyclerview.setAdapter(adapter);

        _recyclerview.addOnItemTouchListener(
                new RecyclerItemClickHelper(getContext(), _recyclerview, new RecyclerItemClickHelper.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                       Intent intent = new Intent(getContext(), Author.class);
                       // The tapped row's user ID is sent to the Author screen under "USER_ID",
                       // read from the current lists field by position.
                       intent.putExtra("USER_ID", lists.get(position).getID());
                       startActivity(intent);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.truyen_ticket_lists, container, false);
        _recyclerview = view.findViewById(R.id.truyen_ticket_lists_recyclerview);
        _pagination = view.findViewById(R.id.truyen_ticket_lists_pagination);
        _layout = view.findViewById(R.id.truyen_ticket_lists_layout);

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.truyen_ticket_lists_refresh);
        // Pull-to-refresh only dismisses the spinner
        swipeRefreshLayout.setOnRefreshListener(() -> swipeRefreshLayout.setRefreshing(false));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up in the activity, not this fragment's view, so it is the same bar TruyenTicket
        // holds.
        _progressbar = getActivity().findViewById(R.id.truyen_ticket_progressbar);
        final Bundle bundle = getArguments();
        // Requires the arguments Bundle set by TruyenTicketTabAdapter; without it, getArguments
        // returns null and this line fails.
        truyenId = bundle.getString("ID");

        // The adapter must exist before the first request, because its response calls
        // adapter.update.
        setupRecyclerView();
        callAjax(currentPage);
    }
}
