/*
 * Handles the reply to a follow or unfollow request. With an error code of 0, a code of 1 means
 * now following and any other code means unfollowed. The button state, follower count and toast
 * are updated to match. A non-zero error opens the Popup screen with the server status. Every path
 * ends by restoring the follow icon and clearing followRequested.
 */
package app.author;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.popup.Popup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowCallback implements Callback<ResultParam> {
    public final Author author;

    public FollowCallback(Author author) {
        this.author = author;
    }

    @Override
    public void onFailure(Call<ResultParam> call, Throwable t) {
        Author.showError(author);
        TextView tv = author.followingIcon;
        tv.clearAnimation();
        tv.setText(R.string.fa_rss);
        author.followRequested = false;
    }

    @Override
    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
        ResultParam rp = response.body();
        if (rp != null) {
            // The count is read back from the TextView, so its text must be a plain integer like
            // the one AuthorCallback writes. Any other text throws NumberFormatException here.
            int follow = Integer.parseInt(author.numberFollower.getText().toString());
            if (rp.getError() == 0) {
                if (rp.getCode() == 1) {
                    author.updateFollowButton(true);
                    follow += 1;
                    author.numberFollower.setText("" + follow);
                    Toast.makeText(author, "Theo dõi thành công, xem danh sách theo dõi tại Tài Khoản >> Thành Viên", Toast.LENGTH_LONG).show();
                } else {
                    author.updateFollowButton(false);
                    follow -= 1;
                    author.numberFollower.setText("" + follow);
                    Toast.makeText(author, "Đã bỏ theo dõi thành viên này", Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent i = new Intent(author.getApplicationContext(), Popup.class);
                i.putExtra("code", 104);
                i.putExtra("status", rp.getStatus());
                author.startActivity(i);
            }
        } else {
            Author.showError(author);
        }
        TextView tv = author.followingIcon;
        tv.clearAnimation();
        tv.setText(R.string.fa_rss);
        author.followRequested = false;
    }
}
