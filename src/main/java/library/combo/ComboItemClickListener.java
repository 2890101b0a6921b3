/*
 * Opens the story detail screen for a tapped row of the combo library list, looking the item up in
 * the fragment's current page of results.
 */
package library.combo;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.truyen.Truyen;

import app.nav.RecyclerItemClickHelper;

public class ComboItemClickListener implements RecyclerItemClickHelper.ItemClickListener {
    public final LibraryComboFragment fragment;

    public ComboItemClickListener(LibraryComboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent listDetail = new Intent(fragment.context, Truyen.class);
        // position indexes comboList, which holds only the page last loaded, the same list the
        // adapter shows.
        listDetail.putExtra("ID", fragment.comboList.get(position).getID());
        fragment.startActivity(listDetail);
    }

    @Override
    public void onLongItemClick(View view, int position) {}

}
