/*
 * Handles the member-data response for the UserMember screen. When the body has error 0, it sets
 * up the pager, links it to the tab layout through MemberTabConfigurator using that body, and
 * stores the body in the view model. The progress bar is hidden in both callbacks. A network
 * failure also shows the exception message in a toast.
 */
package member;

import android.view.View;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.member.UserMember;
import com.elvavia.truyenhd.ui.user.member.UserMemberParam;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.pager.OnboardingPagerAdapter;

public class UserMemberCallback implements Callback<UserMemberParam> {
    public final UserMember member;

    public UserMemberCallback(UserMember member) {
        this.member = member;
    }

    @Override
    public void onResponse(Call<UserMemberParam> call, Response<UserMemberParam> response) {
        UserMemberParam body = response.body();
        // A null body or a non-zero error leaves the pager unset, and no message is shown.
        if (body != null && body.getError() == 0) {
            OnboardingPagerAdapter pagerAdapter = new OnboardingPagerAdapter(member);

            ViewPager2 viewPager = member.findViewById(R.id.user_member_pager);
            viewPager.setAdapter(pagerAdapter);
            new TabLayoutMediator(member.tabLayout, viewPager, new MemberTabConfigurator(member, body)).attach();

            member.viewModel.param = body;
        }

        member.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<UserMemberParam> call, Throwable throwable) {
        member.progressBar.setVisibility(View.GONE);
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Toast.makeText(member, String.valueOf(throwable.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
