/*
 * Shows one page of comments for a post and offers an entry point to write a new one. The post id
 * comes from the fragment arguments in `onViewCreated`. `callAjax` sends that id, `currentPage`
 * and `pageSize` to the comments endpoint. A successful, non-null response replaces the adapter's
 * data, and any other outcome shows a connection error. `CommentPageClickListener` drives paging
 * by setting `currentPage` before it calls `callAjax`.
 */
package app.notify;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.network.ApiService;
import app.network.AppHelper;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.truyen.tab.comment.TruyenCommentAdapter;
import com.elvavia.truyenhd.ui.truyen.tab.comment.TruyenCommentParam;
import com.elvavia.truyenhd.ui.truyen.tab.comment.TruyenCommentPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotifyCommentFragment extends Fragment {
    public LinearLayout paginationLayout, addCommentLayout;
    public RecyclerView commentList;
    /**
     * Sent as the "post" parameter, so each request asks for 5 comments.
     */
    public int pageSize = 5;
    /**
     * 1-based page sent as "page". It is updated by `CommentPageClickListener` before each reload.
     */
    public int currentPage = 1;
    public List<TruyenCommentParam> comments = new ArrayList<>();
    public TruyenCommentAdapter commentAdapter;
    public Context context;
    public static final int DEFAULT_ZERO = 0;
    public EditText focusInput;
    public String postId;
    public int pageNumber = 1;
    public String postAuthor;
    public TruyenCommentPopup commentPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.notify_comment, container, false);

        commentList = v.findViewById(R.id.notify_comment_recyclerview);
        paginationLayout = v.findViewById(R.id.notify_comment_pagination);
        addCommentLayout = v.findViewById(R.id.notify_comment_add_layout);
        focusInput = v.findViewById(R.id.notify_comment_focus);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        commentList.setLayoutManager(layoutManager);

        // comment adapter
        commentAdapter = new TruyenCommentAdapter(context, comments);
        commentList.setAdapter(commentAdapter);

        return v;
    }

    /**
     * Depends on `postId` from `onViewCreated` and `commentAdapter` from `onCreateView`, so it
     * must only run after both.
     */
    public void callAjax() {
        HashMap<String, String> params = new HashMap<>();
        params.put("post", "" + pageSize);
        params.put("page", "" +currentPage);
        params.put("post_author", "" + postAuthor);
        params.put("truyen_type", "0");
        params.put("ID", postId);

        ApiService.instance.getTruyenComments(params).enqueue(new Callback<List<TruyenCommentParam>>() {
            @Override
            public void onResponse(Call<List<TruyenCommentParam>> call, Response<List<TruyenCommentParam>> response) {
                List<TruyenCommentParam> body = response.body();
                // A non-2xx status or an empty body both count as failures and leave the current
                // comment list untouched.
                if (!response.isSuccessful() || body == null) {
                    AppHelper.showConnectionError(context);
                    return;
                }
                comments = body;
                commentAdapter.update(comments);

                // Focus đến input ẩn
                focusInput.setVisibility(View.VISIBLE);
                // The hidden input is shown first because a GONE view cannot take focus. It is
                // hidden again right away, so focus moves without the field ever appearing.
                focusInput.requestFocus();
                focusInput.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<TruyenCommentParam>> call, Throwable t) {
                AppHelper.showConnectionError(context);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        // Stored before `onCreateView` runs, so the layout manager, adapter and error dialogs can
        // use it.
        context = ctx;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shown again on every resume.
        addCommentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Throws if the fragment was created without arguments. The "ID" argument is the post
        // whose comments are loaded and commented on.
        postId = getArguments().getString("ID");

        // add new comment
        addCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "0" matches the "truyen_type" value that `callAjax` sends, and no parent is
                // passed.
                commentPopup = new TruyenCommentPopup(postId, "0", null);
                // Assumes the host context is an `AppCompatActivity` so the popup can use its
                // support fragment manager.
                commentPopup.show(((AppCompatActivity) context).getSupportFragmentManager(), "add_comment");
            }
        });
    }
}
