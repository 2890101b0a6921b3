package rank;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserExp;

import app.rank.UserRankCallback;

/**
 * Puts the EXP ranking into the screen: the first three on the podium, the rest in the list.
 */
public class ExpRankCallback extends UserRankCallback {
    public ExpRankCallback(BXHUserExp screen) {
        super(screen, users -> screen.users = users, screen.adapter, R.string.fa_level_up);
    }
}
