/*
 * Holds the user's ticket balance from the ticket request, read through getTicket.
 */
package com.elvavia.truyenhd.ui.truyen.ticket.ticket;

import androidx.annotation.Keep;

@Keep
public class TruyenTicketUserParam {
    public int ticket;

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }
}
