/*
 * Click handler bound to one explore row that opens the Truyen activity for that row's entry,
 * using the adapter's context to build and start the intent.
 */
package app.explore;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.explore.users.ExploreUsersParamLists;
import com.elvavia.truyenhd.ui.truyen.Truyen;

public class TruyenClickListener implements View.OnClickListener {
    public final ExploreUsersAdapter adapter;
    public final ExploreUsersParamLists item;

    public TruyenClickListener(ExploreUsersAdapter adapter, ExploreUsersParamLists item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Truyen.class);
        // Carries the row's entry id under the ID key.
        intent.putExtra("ID", item.getID());
        adapter.context.startActivity(intent);
    }
}
