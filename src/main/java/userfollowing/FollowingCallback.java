/*
 * Handles the reply to a following-list request for one fragment: a body replaces the fragment's
 * list and the adapter's items and refreshes the grid, and every outcome hides the progress bar.
 */
package userfollowing;

import android.view.View;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

import com.elvavia.truyenhd.ui.user.member.UserMemberParam;

public class FollowingCallback implements Callback<UserMemberParam> {
    public final FollowingFragment fragment;

    public FollowingCallback(FollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<UserMemberParam> call, Response<UserMemberParam> response) {
        UserMemberParam param = response.body();
        // With no body the current list stays as it is and only the progress bar is hidden.
        if (param == null) {
            fragment.progressBar.setVisibility(View.GONE);
            return;
        }
        fragment.lists = param.getLists();
        fragment.adapter.items = fragment.lists;
        fragment.adapter.notifyDataSetChanged();
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<UserMemberParam> call, Throwable throwable) {
        fragment.progressBar.setVisibility(View.GONE);
    }

}
