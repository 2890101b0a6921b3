/*
 * Opens the Truyen activity for a tapped best-seller book, passing its getID() value as the "ID"
 * extra, and ignores long presses. It reads owner.books at tap time, so it follows the section's
 * list replacements.
 */
package app.ui.bestseller;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.truyen.Truyen;

import app.nav.RecyclerItemClickHelper.ItemClickListener;

public class BestSellerClickListener implements ItemClickListener {

    public final BestSellerSection owner;

    public BestSellerClickListener(BestSellerSection owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(owner.context, Truyen.class);
        intent.putExtra("ID", owner.books.get(position).getID());
        owner.context.startActivity(intent);
    }

    @Override
    public void onLongItemClick(View view, int position) {
    }
}
