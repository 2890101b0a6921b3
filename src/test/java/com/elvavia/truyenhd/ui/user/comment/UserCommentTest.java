/*
 * Signs in user 3 and opens UserComment. It waits until the list has exactly three rows, then
 * checks the title's count, the first row's content and the second row's story title.
 */
package com.elvavia.truyenhd.ui.user.comment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.user.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My comments lists the user's own comments with the server's count. */
@RunWith(RobolectricTestRunner.class)
public class UserCommentTest {
    @Test
    public void listsMyComments() {
        Accounts.fresh();
        Accounts.logIn("3"); // the seed's friend wrote three comments
        UserComment screen = Robolectric.buildActivity(UserComment.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.user_comment_recycerview);
        // The wait requires exactly 3 row views, so a list showing fewer or more rows never
        // satisfies it.
        Await.until(() -> list.getChildCount() == 3);
        assertEquals("Bình Luận của Bạn (3)", screen.titleView.getText().toString());
        // newest first: the notice comment of 500 minutes ago
        assertEquals("Bảo trì có lâu không ạ?", ((TextView) list.getChildAt(0).findViewById(R.id.user_comment_adapter_content)).getText().toString());
        // The second row is identified by its story title, not its comment text.
        assertEquals("Kiếm Đạo Độc Tôn", ((TextView) list.getChildAt(1).findViewById(R.id.user_comment_adapter_title)).getText().toString());
    }
}
