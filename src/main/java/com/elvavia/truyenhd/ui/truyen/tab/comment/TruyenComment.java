/*
 * Shows one page at a time of a book's top-level comments, paged by a Pagination control.
 * onCreateView finds the views: the add button and a focus holder come from the hosting activity,
 * not from this fragment's layout. The book comes from the constructor or from
 * afterNotifyDataSetChanged. AfterAfterNotifyDataSetChanged then does its setup once per view: it
 * computes the page count, wires the add button and the pager, and sends the first request.
 * callAjax posts page size, page number, author, type and ID, and each successful response
 * replaces the whole list shown by TruyenCommentAdapter.
 */
package com.elvavia.truyenhd.ui.truyen.tab.comment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.truyen.TruyenParam;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.Pagination;

import util.LoadingOverlay;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TruyenComment extends Fragment {
    private Context context;
    private RecyclerView _recyclerview;
    private LinearLayout _pagination, _layout, _add_layout;
    private TruyenCommentPopup bottomSheet;
    private EditText _focus;
    /**
     * postPerPage is sent as "post" and is also the divisor for totalPage; currentPage starts at 1
     * and is changed by pagination clicks.
     */
    private int postPerPage = 5, currentPage = 1;

    private boolean isLoading;
    private TruyenCommentAdapter adapter;

    private List<TruyenCommentParam> lists = new ArrayList<>();
    private String post_author, truyenId, truyen_type;
    private int totalPage = 1, totalCommentNoParent;

    private TruyenParam book;
    /**
     * With this constructor book stays null, so nothing loads until afterNotifyDataSetChanged
     * supplies a book.
     */
    public TruyenComment()
    {
    }

    public TruyenComment(TruyenParam book)
    {
        this.book=book;
    }

    /**
     * Set on the first load and cleared when a new view is created, so the click listener,
     * pagination and first request are set up at most once per view.
     */
    private boolean flagAjax=false;
    /**
     * Needs a book, an attached context and a created view, because it uses _add_layout and the
     * pager container. The flag makes repeat calls from onResume and from tab rebinding do
     * nothing.
     */
    private void AfterAfterNotifyDataSetChanged()
    {
        if(book!=null&&!flagAjax) {
            Log.e("loglog", "truyen AfterAfterNotifyDataSetChanged tab comment");
            flagAjax=true;
            truyenId=book.getID();
            post_author=book.getPost_author();
            truyen_type=book.getType();
            // A null type is sent as "0"; this overwrites the assignment on the line above.
            truyen_type = book.getType() != null ? book.getType()
                    : "0";
            totalCommentNoParent = book.getTotalCommentNoParent();


            _add_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the popup with "0" and no name, whereas a reply from the adapter
                    // passes the parent comment's ID and author name.
                    bottomSheet = new TruyenCommentPopup(truyenId, "0", null);
                    bottomSheet.show(((AppCompatActivity) context).getSupportFragmentManager(), "add_comment");
                }
            });
            // When the count is zero or negative there is no request and no pager, so the list
            // stays empty.
            if (totalCommentNoParent > 0) {
                // The float cast keeps the fraction: 12 comments at 5 per page gives ceil(2.4) = 3
                // pages, where integer division would give 2.
                totalPage = (int) Math.ceil(totalCommentNoParent / (float) postPerPage);
                // Offline, only the no-connection notice is shown; flagAjax is already true, so
                // there is no retry until a new view is created.
                if (LoadingOverlay.isNetworkAvailable(context)) {
                    callAjax();
                    // The page buttons are built from the current and total page; a click stores
                    // the chosen page and reloads that page.
                    new Pagination(currentPage, totalPage, _pagination, context, new Pagination.PageClickListener() {
                        @Override
                        public void ActionClick(int page) {
                            currentPage = page;
                            callAjax();
                        }
                    });
                } else {
                    LoadingOverlay.showNoConnection(context);
                }
            }
        }
    }

    private void callAjax() {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("post", postPerPage + "");
        fields.put("page", currentPage + "");
        // Concatenating with "" turns a null author or type into the text "null"; the ID is put as
        // is.
        fields.put("post_author", post_author + "");
        fields.put("truyen_type", truyen_type + "");
        fields.put("ID", truyenId  );
        Log.e("loglog",fields.toString());
        isLoading = true;
        // The call is asynchronous, and Retrofit on Android runs these callbacks on the main
        // thread, so they can touch views.
        ApiService.instance.getTruyenComments(fields).enqueue(new Callback<List<TruyenCommentParam>>() {
            @Override
            public void onResponse(Call<List<TruyenCommentParam>> call, Response<List<TruyenCommentParam>> response) {
                List<TruyenCommentParam> body = response.body();
                // An unsuccessful status or an empty body shows the error and leaves the current
                // rows unchanged.
                if (!response.isSuccessful() || body == null) {
                    AppHelper.showConnectionError(context);
                    return;
                }
                // The new page replaces the previous one instead of being appended.
                lists = body;
                adapter.update(lists);
                // briefly show the focus holder so it takes the focus, then hide it again
                _focus.setVisibility(View.VISIBLE);
                _focus.requestFocus();
                _focus.setVisibility(View.GONE);
                AppHelper.showGuideDialog(context, "comment", "Thêm Bình Luận", "Bấm vào đây để thêm bình luận của bạn", _add_layout);

            }

            @Override
            public void onFailure(Call<List<TruyenCommentParam>> call, Throwable t) {
                isLoading = false;
                AppHelper.showConnectionError(context);
            }


        });
    }

    /**
     * Must run before any request, because onResponse calls adapter.update; the adapter starts
     * with the same, still empty, list.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        _recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new TruyenCommentAdapter(context, lists);
        _recyclerview.setAdapter(adapter);
    }

    /**
     * fragment need to call after update list in tab layout
     */
    public void afterNotifyDataSetChanged(TruyenParam book) {
        this.book=book;
        // Before onAttach there is no context, so the book is only stored; onResume then does the
        // loading.
        if(context!=null)
        AfterAfterNotifyDataSetChanged();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.truyen_comment, container, false);
        _recyclerview = mainView.findViewById(R.id.truyen_comment_recyclerview);
        _pagination = mainView.findViewById(R.id.truyen_comment_pagination);
        _layout = mainView.findViewById(R.id.truyen_comment_layout);
        // Both views belong to the activity and are shared across tabs; onResume shows this add
        // button and hides the ticket one.
        _add_layout = getActivity().findViewById(R.id.truyen_comment_add_layout);
        _focus = getActivity().findViewById(R.id.truyen_focus);

        setupRecyclerView();
        // Cleared so a recreated view gets its click listener, pager and first load again.
        flagAjax=false;
        return mainView;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // ViewModel factories get empty extras from this fragment instead of the default ones.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onResume() {
        super.onResume();
        _layout.requestLayout();
        _add_layout.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.truyen_ticket_add_layout).setVisibility(View.GONE);
        // Covers the case where the book was set before the view existed.
        AfterAfterNotifyDataSetChanged();
    }
}
