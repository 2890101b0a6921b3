/*
 * Reacts to tag selection by marking the chosen tag in the adapter, reloading tickets, and showing
 * an adult-content warning for that tag's slug.
 */
package app.ticket;

import android.view.View;
import android.widget.AdapterView;

import app.network.AppHelper;

public class TicketSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final TicketPanel ticketPanel;

    public TicketSpinnerListener(TicketPanel ticketPanelHome) {
        ticketPanel = ticketPanelHome;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ticketPanel.tagAdapter.selectedPosition = position;
        ticketPanel.tagAdapter.notifyDataSetChanged();

        ticketPanel.selectionCount++;
        // The first callback comes from the initial selection already loaded by the panel, so only
        // the second and later ones reload.
        if(ticketPanel.selectionCount > 1) {
            ticketPanel.loadTickets();
        }
        AppHelper.showAdultWarning(ticketPanel.context, ticketPanel.tags.get(position).getSlug(), ticketPanel.settingsIcon);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}
}
