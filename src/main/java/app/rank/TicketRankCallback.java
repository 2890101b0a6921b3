package app.rank;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserTicket;

/**
 * Puts the ticket ranking into the screen: the first three on the podium, the rest in the list.
 */
public class TicketRankCallback extends UserRankCallback {
    public TicketRankCallback(BXHUserTicket screen) {
        super(screen, users -> screen.users = users, screen.adapter, R.string.fa_ticket);
    }
}
