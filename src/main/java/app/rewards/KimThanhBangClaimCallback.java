/*
 * Handles the server's answer to the Kim Thanh Bang badge claim that FragmentClickListener index 0
 * sends. Each outcome first stops the icon animation, puts back the gift glyph and re-enables the
 * button. After that, error code 0 restyles the button as claimed and shows a toast, any other
 * code shows the status text in a popup, and a null body shows a data error.
 */
package app.rewards;

import android.widget.Toast;

import app.network.AppHelper;
import mission.RewardButtonStyler;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class KimThanhBangClaimCallback implements Callback<ResultParam> {
    /**
     * Owner of the button, icon, text and hostContext; these must still be set when the response
     * arrives.
     */
    public final MissionPersonalFragment fragment;

    public KimThanhBangClaimCallback(MissionPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResultParam> call, Throwable t) {
        fragment.rewardKimThanhBangIcon.clearAnimation();
        fragment.rewardKimThanhBangIcon.setText(R.string.fa_gift);
        AppHelper.showConnectionError(fragment.hostContext);
        fragment.rewardKimThanhBang.setClickable(true);
    }

    @Override
    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
        ResultParam result = response.body();

        // Done before the body is inspected, so the button recovers on every branch, including a
        // null body.
        fragment.rewardKimThanhBangIcon.clearAnimation();
        fragment.rewardKimThanhBangIcon.setText(R.string.fa_gift);
        fragment.rewardKimThanhBang.setClickable(true);

        if (result != null) {
            // Only 0 means success; for example, a code of 1 with its status text goes to
            // showPopupError.
            if (result.getError() == 0) {
                RewardButtonStyler.applyClaimedStyle(fragment.hostContext, fragment.rewardKimThanhBang, fragment.rewardKimThanhBangText, fragment.rewardKimThanhBangIcon);
                Toast.makeText(fragment.hostContext, "Nhận thưởng thành công!", Toast.LENGTH_SHORT).show();
            } else {
                AppHelper.showPopupError(fragment.hostContext, result.getStatus());
            }
        } else {
            AppHelper.showDataError(fragment.hostContext);
        }
    }
}
