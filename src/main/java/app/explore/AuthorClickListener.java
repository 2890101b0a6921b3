/*
 * Click handler bound to one explore row that opens the Author activity for that row's user, using
 * the adapter's context to build and start the intent.
 */
package app.explore;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.explore.users.ExploreUsersParamLists;

public class AuthorClickListener implements View.OnClickListener {
    public final ExploreUsersAdapter adapter;
    public final ExploreUsersParamLists item;

    public AuthorClickListener(ExploreUsersAdapter adapter, ExploreUsersParamLists item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Author.class);
        // Carries the row's user id under the USER_ID key.
        intent.putExtra("USER_ID", item.getUser_id());
        adapter.context.startActivity(intent);
    }
}
