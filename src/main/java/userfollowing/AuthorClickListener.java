/*
 * Opens the Author screen for the user bound to a list item, passing that user's id as the USER_ID
 * extra and starting it from the adapter's context.
 */
package userfollowing;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.user.member.UserMemberParamLists;

public class AuthorClickListener implements View.OnClickListener {
    public final FollowingAdapter adapter;
    public final UserMemberParamLists user;

    public AuthorClickListener(FollowingAdapter adapter, UserMemberParamLists user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Author.class);
        intent.putExtra("USER_ID", user.getUser_id());
        adapter.context.startActivity(intent);
    }
}
