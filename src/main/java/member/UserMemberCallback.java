package member;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.member.UserMember;
import com.elvavia.truyenhd.ui.user.member.UserMemberParam;

import app.net.call.b_2;
import app.net.call.d_2;
import app.net.call.x_2;
import app.pager.OnboardingPagerAdapter;

public class UserMemberCallback implements d_2<UserMemberParam> {
    public final UserMember member;

    public UserMemberCallback(UserMember member) {
        this.member = member;
    }

    @Override
    public void onResponse(b_2<UserMemberParam> call, x_2<UserMemberParam> response) {
        UserMemberParam body = response.b;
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
    public void onFailure(b_2<UserMemberParam> call, Throwable throwable) {

    }
}
