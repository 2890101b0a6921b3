/*
 * Opens the screen for the post a comment belongs to, chosen by its post type: "notify" starts
 * Notify with POST_ID and source_activity, and "truyen" starts Truyen with ID and tab 2.
 */
package app.usercomment;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.home.zztrashicon.notify.detail.Notify;
import com.elvavia.truyenhd.ui.truyen.Truyen;
import com.elvavia.truyenhd.ui.user.comment.UserCommentParamLists;

public class CommentClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final UserCommentParamLists comment;

    public CommentClickListener(CommentAdapter adapter,UserCommentParamLists comment){
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        Intent i;
        // Any other post type matches no case, so the click does nothing.
        switch (comment.getPost_type()){
            case "notify" :
                // Uses the adapter's context field, so whatever context the adapter holds at click
                // time starts the activity.
                i = new Intent(adapter.context, Notify.class);
                i.putExtra("POST_ID",comment.getComment_post_ID());
                i.putExtra("source_activity","user_comment");
                adapter.context.startActivity(i);
                break;
            case "truyen" :
                i = new Intent(adapter.context, Truyen.class);
                i.putExtra("ID",comment.getComment_post_ID());
                i.putExtra("tab",2);
                adapter.context.startActivity(i);
                break;
        }
    }
}
