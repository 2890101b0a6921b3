/*
 * Reuses SecondTabFragment's grid, paging and loading for the referral list, overriding only the
 * three hooks: the list name in the signature, the referral count for paging and the referral
 * endpoint.
 */
package thirdtab;

import com.elvavia.truyenhd.ui.user.member.UserMemberParam;

import java.util.HashMap;

import app.network.ApiService;
import retrofit2.Call;
import secondtab.SecondTabFragment;

/**
 * Referral tab of UserMember: the members the user brought in.
 */
public class ThirdTabFragment extends SecondTabFragment {
    @Override
    public String listName() {
        return "user_member_referral";
    }

    @Override
    public int count(UserMemberParam param) {
        return param.getNumberReferral();
    }

    @Override
    public Call<UserMemberParam> request(HashMap<String, String> params) {
        return ApiService.instance.postMemberReferral(params);
    }
}
