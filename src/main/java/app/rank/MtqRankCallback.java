package app.rank;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserMtq;

/**
 * Puts the benefactor ranking into the screen: the first three on the podium, the rest in the list.
 */
public class MtqRankCallback extends UserRankCallback {
    public MtqRankCallback(BXHUserMtq screen) {
        super(screen, users -> screen.users = users, screen.adapter, R.string.fa_money);
    }
}
