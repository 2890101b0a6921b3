/*
 * Opens the Truyen activity for a row, passing the item's ID as the "ID" extra. The item is read
 * from the adapter's current list at the position captured when the row was bound.
 */
package library;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.truyen.Truyen;

public final class OpenStoryClickListener implements View.OnClickListener {
    public final LibraryAdapter adapter;

    public final int position;

    public OpenStoryClickListener(LibraryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, Truyen.class);
        intent.putExtra("ID", this.adapter.items.get(this.position).getID());
        // The activity is started from the adapter's context, which is the fragment's context.
        this.adapter.context.startActivity(intent);
    }

}
