/*
 * Handles the server's reply to the des update sent from UserEdit, and changes no state of the
 * screen. Each outcome first stops the spinning send icon and restores its glyph. A null body then
 * shows a data error, error code zero a success toast, another code a popup with the server's
 * status, and a failed call a connection error.
 */
package action;

import android.widget.Toast;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.ui.user.edit.UserEdit;

import app.network.AppHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesUpdateCallback implements Callback<ResultParam> {
    public final UserEdit edit;

    public DesUpdateCallback(UserEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
        ResultParam result = response.body();
        edit.desUpdateIcon.clearAnimation();
        edit.desUpdateIcon.setText(R.string.fa_send);
        // Retrofit also returns a null body for an unsuccessful HTTP status, so that case reaches
        // the data error too.
        if (result == null) {
            AppHelper.showDataError(edit);
        } else if (result.getError() == 0) {
            Toast.makeText(edit, "Cập nhật giới thiệu thành công!", Toast.LENGTH_SHORT).show();
        } else {
            AppHelper.showPopupError(edit, result.getStatus());
        }
    }

    @Override
    public void onFailure(Call<ResultParam> call, Throwable t) {
        edit.desUpdateIcon.clearAnimation();
        edit.desUpdateIcon.setText(R.string.fa_send);
        AppHelper.showConnectionError(edit);
    }
}
