/*
 * Turns a page-number click into a following-list request for the logged-in member and sends the
 * reply to FollowingCallback.
 */
package userfollowing;

import android.view.View;

import retrofit2.Call;
import app.network.ApiService;
import app.network.Pagination;
import app.network.UserHelper;

import com.elvavia.truyenhd.ui.user.member.UserMemberParam;

import util.HashUtil;

import java.util.HashMap;

public class FollowingPageListener implements Pagination.PageClickListener {
    public final FollowingFragment fragment;

    public FollowingPageListener(FollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void ActionClick(int i) {
        // Does nothing when no user is logged in, so the progress bar is never shown in that case.
        if (UserHelper.isLoggedIn(fragment.context)) {
            HashMap<String, String> mParams = new HashMap<>();
            String member_id = UserHelper.getUserId(fragment.context);
            mParams.put("ID", member_id);
            String pass_encode = "SALT_PLACEHOLDER" + member_id + "user_member_following";
            // auth is HashUtil.hash of a fixed prefix, then the member id, then the fixed text
            // user_member_following.
            mParams.put("auth", HashUtil.hash(pass_encode));
            // Page size 12 matches the divisor the fragment uses to count pages.
            mParams.put("post", "12");
            mParams.put("page", i + "");
            fragment.progressBar.setVisibility(View.VISIBLE);
            Call<UserMemberParam> call = ApiService.instance.postMemberFollowing(mParams);
            call.enqueue(new FollowingCallback(fragment));
        }
    }
}
