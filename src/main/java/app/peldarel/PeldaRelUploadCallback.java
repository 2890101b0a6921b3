/*
 * Reacts to the upload reply by checking the body and then the error code, and shows the matching
 * message on the PeldaRel screen. That screen also serves as the Context for the toast and popups.
 */
package app.peldarel;

import android.widget.Toast;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.ui.user.peldarel.PeldaRel;

import app.network.AppHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the upload reply for the PeldaRel screen.
 */
public class PeldaRelUploadCallback implements Callback<ResultParam> {
    public final PeldaRel person;

    public PeldaRelUploadCallback(PeldaRel person) {
        this.person = person;
    }

    @Override
    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
        ResultParam result = response.body();
        // A reply with no body is reported as a data error.
        if (result == null) {
            AppHelper.showDataError(this.person);
            return;
        }

        // Error code 0 means success: the update icon's animation stops and its text goes back to
        // the upload-cloud glyph.
        if (result.getError() == 0) {
            this.person.updateIcon.clearAnimation();
            this.person.updateIcon.setText(R.string.fa_upload_cloud);
            Toast.makeText(this.person, "Thành Công!", Toast.LENGTH_SHORT).show();
            return;
        }

        AppHelper.showPopupError(this.person, result.getStatus());
    }

    @Override
    public void onFailure(Call<ResultParam> call, Throwable t) {
        // Network or conversion failures show a connection error.
        AppHelper.showConnectionError(this.person);
    }
}
