/*
 * Fills the notification detail screen when the post request returns. It writes the title into the
 * activity's title view and the author avatar, name, role colour and date into the fragment's
 * view. It renders the post HTML into a `WebView` through `ChapWebContent`. It then reports the
 * post author, the top-level comment total and the comment count to the host activity through the
 * fragment's `NotifyDetailListener`. The progress bar is hidden on failure and after every
 * response.
 */
package app.notify;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.network.UserHelper;
import app.reader.callbacks.ChapWebContent;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.zztrashicon.notify.detail.NotifyParam;
import com.elvavia.truyenhd.ui.home.zztrashicon.notify.detail.tab.NotifyListenerParam;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotifyDetailCallback implements Callback<NotifyParam> {
    public final NotifyDetailFragment fragment;
    public final View view;

    public NotifyDetailCallback(NotifyDetailFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onFailure(Call<NotifyParam> call, Throwable t) {
        // A failed request only stops the progress indicator, so the screen stays empty.
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<NotifyParam> call, Response<NotifyParam> response) {
        NotifyParam responseBody = response.body();

        // A null body, as on a non-2xx status, skips all binding and listener calls.
        if(null!=responseBody){
            // Tiêu đề
            fragment.titleView.setText(responseBody.getPost_title());

            // set dữ liệu cho view
            CircleImageView avatar = view.findViewById(R.id.notify_detail_author_avatar);
            TextView authorName = view.findViewById(R.id.notify_detail_author_name);
            TextView time = view.findViewById(R.id.notify_detail_author_time);
            WebView content = view.findViewById(R.id.notify_detail_webview);

            // Avatar
            UserHelper.loadAvatar(fragment.context, responseBody.getAuthor_avatar(), avatar);

            // Text color
            UserHelper.applyRoleColor(fragment.context, authorName, responseBody.getAuthor_role());

            // set values
            authorName.setText(responseBody.getAuthor_display_name());
            time.setText(responseBody.getPost_date());

            // content
            new ChapWebContent(fragment.context, content, responseBody.getPost_content());

            // Gửi thông tin comment lên activity
            NotifyListenerParam commentParam = new NotifyListenerParam();
            commentParam.setPost_author(responseBody.getPost_author());
            commentParam.setTotalCommentNoParent(responseBody.getTotalCommentNoParent());
            // Hands the activity what its comment tab needs, namely the post author and the count
            // of comments without a parent.
            fragment.listener.setCommentParam(commentParam);

            // Cập nhật comment count cho tab
            fragment.listener.setCommentCount(1, responseBody.getComment_count());
        }
        // Runs whether or not a body came back, so the spinner never stays visible after a
        // response.
        fragment.progressBar.setVisibility(View.GONE);
    }
}
