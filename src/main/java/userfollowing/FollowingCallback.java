package userfollowing;

import android.view.View;

import app.net.call.ApiCallback;
import app.net.call.ApiResponse;
import app.net.call.Call;

import com.elvavia.truyenhd.ui.user.member.UserMemberParam;

public class FollowingCallback implements ApiCallback<UserMemberParam> {
    public final FollowingFragment fragment;

    public FollowingCallback(FollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<UserMemberParam> call, ApiResponse<UserMemberParam> response) {
        UserMemberParam param = response.body;
        fragment.lists = param.getLists();
        fragment.adapter.items = fragment.lists;
        fragment.adapter.notifyDataSetChanged();
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<UserMemberParam> call, Throwable throwable) {

    }

}
