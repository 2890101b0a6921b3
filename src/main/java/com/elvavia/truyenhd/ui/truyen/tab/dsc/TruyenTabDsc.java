/*
 * A fragment tab that lists a book's chapters 18 at a time with page controls. The book comes from
 * the constructor or from afterNotifyDataSetChanged; AfterAfterNotifyDataSetChanged, run from
 * onResume or when a book arrives while attached, works out the page count, loads page 1 and
 * builds the Pagination controls. callAjaxorDevice fetches the whole chapter list from the network
 * when it is available, or reads stored JSON from BookDatabase for a downloaded book, and gives
 * the requested 18-item slice to the adapter. Tapping a row opens ChuongPlay with that chapter's
 * id.
 */
package com.elvavia.truyenhd.ui.truyen.tab.dsc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.database.BookDatabase;
import com.elvavia.truyenhd.ui.chuong.ChuongPlay;
import com.elvavia.truyenhd.ui.chuong.navigationview.ChuongDscParam;
import com.elvavia.truyenhd.ui.truyen.TruyenClass;
import com.elvavia.truyenhd.ui.truyen.TruyenParam;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.Pagination;

import app.nav.RecyclerItemClickHelper;

import util.LoadingOverlay;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TruyenTabDsc extends Fragment {
    private Context context;
    private RecyclerView _recyclerview;
    private LinearLayout _pagination;
    private LinearLayout _layout;
    private ProgressBar _progressbar;
    private String truyenId;
    private int totalChap = 0;
    /**
     * Page count derived from totalChap; stays 1 when the book has no chapters.
     */
    private int totalPage = 1;
    private int currentPage = 1;
    /**
     * Holds the page slice currently shown; the click handler indexes into it by adapter position,
     * so it must match what the adapter displays.
     */
    private List<TruyenTabDscParam> lists = new ArrayList<TruyenTabDscParam>();
    private TruyenTabDscAdapter adapter;
    /**
     * Set when the first load starts and cleared when a new view is created, so
     * AfterAfterNotifyDataSetChanged runs its body at most once per view.
     */
    private boolean flagAjax = false;
    private TruyenParam book;

    public TruyenTabDsc() {
    }

    public TruyenTabDsc(TruyenParam book) {
        this.book = book;
    }

    private void AfterAfterNotifyDataSetChanged() {
        if (book == null || flagAjax) {
            return;
        }
        Log.e("loglog", "truyen AfterAfterNotifyDataSetChanged tab dsc");
        flagAjax = true;

        this.truyenId = book.getID();
        this.totalChap = book.getTotalchap();

        if (this.totalChap > 0) {
            // The page count rounds up, so a partial last page counts: 40 chapters gives 40/18 =
            // 2.22, which becomes 3 pages.
            this.totalPage = (int) Math.ceil(this.totalChap / 18.0F);

            boolean internet = false;
            // Loading goes ahead when either the network or a downloaded copy can supply the list;
            // otherwise only the no-connection notice is shown.
            if (LoadingOverlay.isNetworkAvailable(context) || TruyenClass.isDownload(context, this.truyenId)) {
                internet = true;
            } else {
                LoadingOverlay.showNoConnection(context);
            }

            if (internet) {
                callAjaxorDevice(this.currentPage);
                // Each page the user clicks in the controls rendered into _pagination reloads
                // through callAjaxorDevice with that page number.
                Pagination pagi = new Pagination(this.currentPage, this.totalPage, _pagination, getContext(), new Pagination.PageClickListener() {
                    @Override
                    public void ActionClick(int page) {
                        callAjaxorDevice(page);
                    }
                });
            }
        }
    }

    /**
     * The parameter hides the currentPage field; the page shown is always the one passed in.
     */
    private void callAjaxorDevice(int currentPage) {
        if (LoadingOverlay.isNetworkAvailable(context)) {
            _progressbar.setVisibility(View.VISIBLE);
            // The full chapter list is requested for every page change and sliced on the client.
            ApiService.instance.getChapterList(this.truyenId).enqueue(new Callback<List<ChuongDscParam>>() {
                @Override
                public void onResponse(Call<List<ChuongDscParam>> call, Response<List<ChuongDscParam>> response) {
                    List<ChuongDscParam> d = response.body();
                    if (d != null) {
                        Log.e("loglog", "dsc size:" + d.size());
                        List<TruyenTabDscParam> list = new ArrayList<TruyenTabDscParam>();
                        for (int i = 0; i < d.size(); i++) {
                            // The third constructor argument is the chapter's menu_order, which
                            // lands in the gold field that the adapter reads as its VIP marker.
                            list.add(new TruyenTabDscParam(d.get(i).getID() + "", d.get(i).getPost_title() + "", d.get(i).getMenu_order() + ""));
                        }

                        // Page 3 of 40 items gives start 36 and to 54, clamped to 40, so 4 rows
                        // show.
                        int start = (currentPage - 1) * 18;
                        int to = currentPage * 18;
                        if (to > list.size()) {
                            to = list.size();
                        }

                        // The slice is a view backed by the new list and becomes the list the
                        // click handler reads.
                        lists = list.subList(start, to);
                        adapter.update(lists);
                    }
                    _progressbar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<List<ChuongDscParam>> call, Throwable e) {
                    AppHelper.showConnectionError(context);
                    _progressbar.setVisibility(View.GONE);
                }
            });

        } else if (TruyenClass.isDownload(context, this.truyenId)) {
            // The downloaded path reads the stored chapter list as a JSON string and turns it into
            // TruyenTabDscParam objects with Gson.
            String dsc = BookDatabase.getInstance(context).bookDao().getDSC(this.truyenId);
            Type listType2 = new TypeToken<List<TruyenTabDscParam>>() {
            }.getType();
            List<TruyenTabDscParam> data = new Gson().fromJson(dsc, listType2);

            // The same clamping as the network path: the last page may hold fewer than 18 rows.
            int to = currentPage * 18;
            if (to > data.size()) {
                to = data.size();
            }

            lists = data.subList((currentPage - 1) * 18, to);
            adapter.update(lists);
            this._progressbar.setVisibility(View.GONE);

        } else {
            LoadingOverlay.showNoConnection(context);
        }

    }

    /**
     * Sets up the vertical list, the adapter and the tap handler.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this._recyclerview.setLayoutManager(linearLayoutManager);

        this.adapter = new TruyenTabDscAdapter(getContext(), this.lists);
        this._recyclerview.setAdapter(this.adapter);

        this._recyclerview.addOnItemTouchListener(new RecyclerItemClickHelper(getContext(), this._recyclerview, new RecyclerItemClickHelper.ItemClickListener() {
            public void onItemClick(View view, int position) {
                Intent chuongActi = new Intent(getContext(), ChuongPlay.class);
                chuongActi.putExtra("chap_id", lists.get(position).getID());
                startActivity(chuongActi);
            }

            public void onLongItemClick(View view, int position) {
            }
        }));
    }


    /**
     * Stores the book and loads immediately when attached; otherwise the load waits for onResume.
     */
    public void afterNotifyDataSetChanged(TruyenParam book) {
        this.book = book;
        if (this.context != null) {
            AfterAfterNotifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.truyen_tab_dsc, container, false);
        this._recyclerview = (RecyclerView) view.findViewById(R.id.truyen_tab_dsc_recyclerview);
        this._pagination = (LinearLayout) view.findViewById(R.id.truyen_tab_dsc_pagination);
        this._layout = (LinearLayout) view.findViewById(R.id.truyen_tab_dsc_layout);
        // The progress bar belongs to the host activity, not to this tab's layout.
        this._progressbar = (ProgressBar) getActivity().findViewById(R.id.truyen_progressbar);
        setupRecyclerView();
        // Resetting the flag lets a newly created view load its list again.
        this.flagAjax = false;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        _layout.requestLayout();
        // Hides the activity's comment-add and ticket-add controls while this tab is showing.
        getActivity().findViewById(R.id.truyen_comment_add_layout).setVisibility(View.GONE);
        getActivity().findViewById(R.id.truyen_ticket_add_layout).setVisibility(View.GONE);
        AfterAfterNotifyDataSetChanged();
    }
}
