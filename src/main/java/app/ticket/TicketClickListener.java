/*
 * Opens the Truyen activity for a tapped book, passing its ID under the "ID" extra. Long presses
 * do nothing.
 */
package app.ticket;

import android.content.Intent;
import android.view.View;

import app.nav.RecyclerItemClickHelper;

import com.elvavia.truyenhd.ui.truyen.Truyen;

public class TicketClickListener implements RecyclerItemClickHelper.ItemClickListener {

    public final TicketPanel ticketPanel;

    public TicketClickListener(TicketPanel ticketPanelHome) {
        ticketPanel = ticketPanelHome;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent it = new Intent(ticketPanel.context, Truyen.class);
        // Reads the panel's current list at tap time, so the position indexes whatever the latest
        // load returned.
        it.putExtra("ID", ticketPanel.books.get(position).getID());
        ticketPanel.context.startActivity(it);
    }

    @Override
    public void onLongItemClick(View view, int position) {

    }
}
