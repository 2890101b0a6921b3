package app.rank;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserTrade;

/**
 * Puts the trader ranking into the screen: the first three on the podium, the rest in the list.
 */
public class TradeRankCallback extends UserRankCallback {
    public TradeRankCallback(BXHUserTrade screen) {
        super(screen, users -> screen.users = users, screen.adapter, R.string.fa_exchange);
    }
}
