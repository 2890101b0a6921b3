/*
 * Opens the Truyen screen for a tapped book in the section's list, passing that book's ID under
 * the "ID" extra; long presses do nothing.
 */
package app.home.update;

import android.content.Intent;
import android.view.View;

import app.nav.RecyclerItemClickHelper;

import com.elvavia.truyenhd.ui.truyen.Truyen;

public class StoryClickListener implements RecyclerItemClickHelper.ItemClickListener {
    public final Update24hSection section;

    public StoryClickListener(Update24hSection section) {
        this.section = section;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(section.context, Truyen.class);
        // position indexes section.books, which onResponse replaces with each reply's list.
        intent.putExtra("ID", section.books.get(position).getID());
        section.context.startActivity(intent);
    }

    @Override
    public void onLongItemClick(View view, int position) {
    }
}
