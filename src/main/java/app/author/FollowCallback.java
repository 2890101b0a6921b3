package app.author;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.popup.Popup;

import app.net.call.b_2;
import app.net.call.d_2;
import app.net.call.x_2;

public class FollowCallback implements d_2<ResultParam> {
    public final Author author;

    public FollowCallback(Author author) {
        this.author = author;
    }

    @Override
    public void onFailure(b_2<ResultParam> call, Throwable t) {
        Author.showError(author);
        TextView tv = author.followingIcon;
        tv.clearAnimation();
        tv.setText(R.string.fa_rss);
        author.followRequested = false;
    }

    @Override
    public void onResponse(b_2<ResultParam> call, x_2<ResultParam> response) {
        ResultParam rp = response.b;
        if (rp != null) {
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
