/*
 * Lists the signed-in user's comments from the server, eight per page, with pull-to-refresh and
 * page buttons. onCreate wires the views, attaches a CommentAdapter to the RecyclerView and makes
 * the first loadComments(true) call. loadComments posts the user parameters, an auth hash and the
 * page number, then on success swaps the adapter's list, sets the numbering offset, shows the
 * total in the title and recomputes pageCount. The page, pageCount, commentLists and
 * paginationBuilt fields are shared by the refresh listener, the response callback and the
 * page-click listener.
 */
package com.elvavia.truyenhd.ui.user.comment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;

import app.usercomment.CommentAdapter;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.NumberFormatter;
import app.network.Pagination;
import app.network.UserHelper;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;


import util.HashUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class UserComment extends AppCompatActivity {

    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public LinearLayout paginationLayout;
    public SwipeRefreshLayout refreshLayout;
    public List<UserCommentParamLists> commentLists;
    public CommentAdapter adapter;
    public TextView titleView;
    /**
     * Total pages from the latest successful response; stays 0 until one arrives.
     */
    public int pageCount = 0;
    /**
     * One-based page that is sent as "page" and used for the numbering offset; only a page click
     * changes it.
     */
    public int page = 1;
    /**
     * Page size, sent as "post" and also used for the numbering offset and the page count.
     */
    private final int post_per_page = 8;
    /**
     * Set once a Pagination has been constructed, so a refresh builds it only if still missing.
     */
    private boolean paginationBuilt = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Màu chủ đạo
        AppHelper.applyTheme(this);
        setContentView(R.layout.user_comment);

        // Vẽ nền thanh hệ thống
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Gán
        progressBar = findViewById(R.id.user_comment_progressbar);
        recyclerView = findViewById(R.id.user_comment_recycerview);
        paginationLayout = findViewById(R.id.user_comment_pagination);
        refreshLayout = findViewById(R.id.user_comment_refresh);
        // Ẩn
        progressBar.setVisibility(View.GONE);
        // Refresh
        refreshLayout.setOnRefreshListener(() -> { loadComments(!paginationBuilt); refreshLayout.setRefreshing(false); });

        // Cấu hình RecyclerView và Adapter
        LinearLayoutManager manager = new LinearLayoutManager(this);
        DividerItemDecoration itemDecoration
                = new DividerItemDecoration(
                this,
                manager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(manager);
        // commentLists is still null here, so the adapter starts without data until the first
        // successful response assigns adapter.comments.
        adapter = new CommentAdapter(this, commentLists);
        recyclerView.setAdapter(adapter);

        // Cấu hình Action Bar
        setSupportActionBar((Toolbar) findViewById(R.id.truyen_toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        titleView = findViewById(R.id.truyen_toolbar_title);
        titleView.setText("Bình Luận của Bạn");

        // The first load asks for pagination; later page clicks pass false.
        loadComments(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public final void loadComments(final boolean isLoadPagination) {
        HashMap<String, String> mapParams = UserHelper.buildUserParams(this);
        // The auth value hashes the fixed prefix, the user id and "user_comments" joined with no
        // separator.
        mapParams.put("auth", HashUtil.hash("TruyenHD" + UserHelper.getUserId(this) + "user_comments"));

        // Both numbers are sent as decimal strings, since the request map holds only String
        // values.
        mapParams.put("post", post_per_page + "");
        mapParams.put("page", page + "");

        ApiService.instance.postUserComment(mapParams)
                .enqueue(new Callback<UserCommentParam>() {
                    @Override
                    public void onResponse(@NonNull Call<UserCommentParam> call,
                            @NonNull Response<UserCommentParam> response) {
                        // Lấy Response
                        UserCommentParam body
                                = response.body();

                        // Retrofit gives a null body for unsuccessful HTTP codes as well as empty
                        // replies; returning here skips the progress-bar hide at the end.
                        if (body == null) {
                            AppHelper.showDataError(UserComment.this); return;
                        }

                        // Hiển thị bình luận
                        if (body.getError() == 0) {
                            // Lấy danh sách bình luận
                            commentLists = body.getLists();

                            // Nếu danh sách bình luận khác null
                            if (commentLists != null) {
                                titleView.setText("Bình Luận của Bạn (" + body.getNumber_comment() + ")");
                                // Cập nhật Adapter
                                adapter.comments = commentLists;
                                // The offset is the number of comments on earlier pages; page 3
                                // gives (3 - 1) * 8 = 16.
                                adapter.sttStart = (page - 1) * post_per_page;
                                adapter.notifyDataSetChanged();

                                // Cập nhật Pagination
                                pageCount = NumberFormatter.ceilToInt((float) body.getNumber_comment() / post_per_page);
                                // Only the first load that gets here constructs a Pagination. Its
                                // listener sets page and reloads with false, so page changes never
                                // construct another one.
                                if (isLoadPagination) {
                                    paginationBuilt = true;
                                    // Cập nhật Pagination
                                    Pagination pagination = new Pagination(page, pageCount, paginationLayout,
                                            UserComment.this, new Pagination.PageClickListener() {
                                        @Override
                                        public void ActionClick(int pageClick) {
                                            // page is updated before the reload, so the request
                                            // and the numbering offset both use the clicked page.
                                            page = pageClick;
                                            loadComments(false);
                                        }
                                    });
                                }
                            }
                        } else {
                            AppHelper.showPopupError(UserComment.this, body.getStatus());
                        }

                        // Đóng Progress Dialog
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserCommentParam> call, @NonNull Throwable t) {
                        // Covers network and conversion failures; the list on screen stays as it
                        // was.
                        AppHelper.showConnectionError(UserComment.this);
                    }
                });
    }

}
