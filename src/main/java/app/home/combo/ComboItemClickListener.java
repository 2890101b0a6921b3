/*
 * Opens the Truyen activity for a tapped combo card and passes that book's ID as the "ID" extra.
 * Long presses are ignored.
 */
package app.home.combo;

import android.content.Intent;
import android.view.View;

import app.nav.RecyclerItemClickHelper;

import com.elvavia.truyenhd.ui.truyen.Truyen;

public class ComboItemClickListener implements RecyclerItemClickHelper.ItemClickListener {

    public final HomeComboPanel panel;

    public ComboItemClickListener(HomeComboPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(panel.context, Truyen.class);
        // The position indexes panel.books, which onResponse sets to the same list the adapter
        // renders, so taps match the cards shown.
        intent.putExtra("ID", panel.books.get(position).getID());
        panel.context.startActivity(intent);
    }

    @Override
    public void onLongItemClick(View view, int position) {

    }
}
