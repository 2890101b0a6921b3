package app.rank;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserParam;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserMtq;

import de.hdodenhof.circleimageview.CircleImageView;

import android.widget.TextView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts the benefactor ranking into the screen: the first three on the podium, the rest in the list.
 */
public class MtqRankCallback implements Callback<List<BXHUserParam>> {
    public final BXHUserMtq screen;

    public MtqRankCallback(BXHUserMtq screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<List<BXHUserParam>> call, Response<List<BXHUserParam>> response) {
        screen.users = response.body();
        AuthorFanAdapter.showTop(screen, screen.users,
                new CircleImageView[]{screen.top1Avatar, screen.top2Avatar, screen.top3Avatar},
                new TextView[]{screen.top1Name, screen.top2Name, screen.top3Name},
                new TextView[]{screen.top1Number, screen.top2Number, screen.top3Number});
        screen.adapter.setData(screen.users, R.string.fa_money);
    }

    @Override
    public void onFailure(Call<List<BXHUserParam>> call, Throwable t) {
    }
}
