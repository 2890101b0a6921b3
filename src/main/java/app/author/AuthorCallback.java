/*
 * Handles the reply to an author profile load. Any non-null result is stored in the screen's view
 * model, but only an error code of 0 fills the name, avatar, counters, badges and follow buttons.
 * That path also sets up the tab pager through AuthorTabConfigurator and subscribes
 * TabSwitchObserver to DonateViewModel, so a finished donation can switch tabs. Every outcome ends
 * by hiding the progress bar and clearing followRequested.
 */
package app.author;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.author2.AuthorPagerAdapter;
import app.network.UserHelper;

import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.author.AuthorParam;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthorCallback implements Callback<AuthorParam> {
    public final Author author;

    public AuthorCallback(Author author) {
        this.author = author;
    }

    @Override
    public void onFailure(Call<AuthorParam> call, Throwable t) {
        author.progressBar.setVisibility(View.GONE);
        author.followRequested = false;
    }

    @Override
    public void onResponse(Call<AuthorParam> call, Response<AuthorParam> response) {
        AuthorParam data = response.body();
        if (data != null) {
            author.viewModel.authorParam = data;
            if (data.getError() == 0) {
                author.authorName.setText(data.getDisplay_name());
                UserHelper.loadAvatar(author.getApplicationContext(), data.getAvatar(), author.avatarView);

                AuthorPagerAdapter adapter = new AuthorPagerAdapter(author);
                author.pager.setAdapter(adapter);
                // tabLayout must be assigned before attach(), because attaching runs
                // AuthorTabConfigurator, which calls requestLayout on author.tabLayout.
                author.tabLayout = author.findViewById(R.id.author_tablayout);

                new TabLayoutMediator(
                        author.tabLayout,
                        author.pager,
                        new AuthorTabConfigurator(author, data)).attach();
                try {
                    DonateViewModel liveDataModel = new ViewModelProvider(author).get(DonateViewModel.class);
                    liveDataModel.liveCount.observe(author, new TabSwitchObserver(author));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A value of "me" hides both the follow and message buttons, "yes" or "no" sets
                // the follow button state, and any other non-null value leaves the buttons
                // unchanged. Null makes the follow button visible.
                if (data.getFollow() != null) {
                    if (!data.getFollow().equals("me")) {
                        if (data.getFollow().equals("yes")) {
                            author.updateFollowButton(true);
                        } else if (data.getFollow().equals("no")) {
                            author.updateFollowButton(false);
                        }
                    } else {
                        author.followingButton.setVisibility(View.GONE);
                        author.sendSmsButton.setVisibility(View.GONE);
                    }
                } else {
                    author.followingButton.setVisibility(View.VISIBLE);
                }
                // The follower count must stay a plain integer string, because FollowCallback
                // reads it back with Integer.parseInt.
                author.numberFollowing.setText("" + data.getNumber_following());
                author.numberFollower.setText("" + data.getNumber_follower());
                author.numberTruyen.setText("" + data.getNumber_truyen());
                UserHelper.addBadges(data.getBadge(), author, author.badgeLayout);
                try {
                    UserHelper.applyRoleColor(author, author.authorName, data.getRole());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        author.progressBar.setVisibility(View.GONE);
        author.followRequested = false;
    }
}
