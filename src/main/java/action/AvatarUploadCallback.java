/*
 * Handles the server's reply to an avatar upload started from UserEdit. Both callbacks first stop
 * the spinning upload icon and restore its glyph. A null body then shows a data error, error code
 * zero gives a success toast, any other code shows a popup with the server's status, and a failed
 * call shows a connection error.
 */
package action;

import android.view.View;
import android.widget.Toast;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.ui.user.edit.UserEdit;

import app.network.AppHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvatarUploadCallback implements Callback<ResultParam> {
    public final UserEdit edit;

    public AvatarUploadCallback(UserEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
        ResultParam result = response.body();
        edit.avatarUpdateIcon.clearAnimation();
        edit.avatarUpdateIcon.setText(R.string.fa_upload);
        // Retrofit gives a null body for an unsuccessful HTTP status as well as for an empty
        // reply, so both cases end in the data error.
        if (result == null) {
            AppHelper.showDataError(edit);
        } else if (result.getError() == 0) {
            // The picked image is sent; a new one has to be picked before the next upload.
            edit.avatarUri = null;
            // On success the update control drops to half opacity and avatarEffect2 is hidden,
            // together with the cleared avatarUri above.
            edit.avatarUpdateLayout.setAlpha(0.5f);
            edit.avatarEffect2.setVisibility(View.GONE);
            Toast.makeText(edit, "Cập nhật ảnh đại diện thành công!", Toast.LENGTH_SHORT).show();
        } else {
            AppHelper.showPopupError(edit, result.getStatus());
        }
    }

    @Override
    public void onFailure(Call<ResultParam> call, Throwable t) {
        edit.avatarUpdateIcon.clearAnimation();
        edit.avatarUpdateIcon.setText(R.string.fa_upload);
        AppHelper.showConnectionError(edit);
    }
}
