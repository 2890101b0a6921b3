/*
 * Retrofit callback for a downloaded user ranking. On a reply it first hands the list to the
 * screen through the users consumer. It then fills the podium from the first entries and gives the
 * whole list, with this ranking's glyph, to the AuthorFanAdapter, which skips those entries. The
 * Mtq, Ticket and Trade subclasses differ only in the screen, its field and the glyph they pass.
 */
package app.rank;

import android.app.Activity;
import android.widget.TextView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserParam;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.AppHelper;

import java.util.List;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts a user ranking into a screen laid out as home_bxh_follower: the first three on the podium, the rest in the list.
 */
public class UserRankCallback implements Callback<List<BXHUserParam>> {
    private final Activity screen;
    /**
     * Setter for the screen's own copy of the list, so the screen holds the same list the adapter
     * shows.
     */
    private final Consumer<List<BXHUserParam>> users;
    private final AuthorFanAdapter adapter;
    private final int icon;

    public UserRankCallback(Activity screen, Consumer<List<BXHUserParam>> users, AuthorFanAdapter adapter, int icon) {
        this.screen = screen;
        this.users = users;
        this.adapter = adapter;
        this.icon = icon;
    }

    @Override
    public void onResponse(Call<List<BXHUserParam>> call, Response<List<BXHUserParam>> response) {
        List<BXHUserParam> list = response.body();
        // A null body is passed on as well: the screen's list becomes null, showTop leaves the
        // podium as it was, and the adapter shows zero rows.
        users.accept(list);
        // The views are looked up on every reply, so the screen's layout must already be set when
        // the reply arrives.
        AuthorFanAdapter.showTop(screen, list,
                new CircleImageView[]{screen.findViewById(R.id.home_bxh_follower_top1_avatar), screen.findViewById(R.id.home_bxh_follower_top2_avatar), screen.findViewById(R.id.home_bxh_follower_top3_avatar)},
                new TextView[]{screen.findViewById(R.id.home_bxh_follower_top1_name), screen.findViewById(R.id.home_bxh_follower_top2_name), screen.findViewById(R.id.home_bxh_follower_top3_name)},
                new TextView[]{screen.findViewById(R.id.home_bxh_follower_top1_number), screen.findViewById(R.id.home_bxh_follower_top2_number), screen.findViewById(R.id.home_bxh_follower_top3_number)});
        // The full list goes to the adapter; rows begin after the podium entries.
        adapter.setData(list, icon);
    }

    @Override
    public void onFailure(Call<List<BXHUserParam>> call, Throwable t) {
        // A failure changes neither the list nor the views and only shows the connection error.
        AppHelper.showConnectionError(screen);
    }
}
