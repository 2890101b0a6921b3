/*
 * Retrofit callback for a chapter request that stores the response body in the ChuongPlay screen
 * and routes the result. An error code of 0 records the chapter id and hands the data, plus the
 * screen's navigation links and footer icons, to ChapViewHelper. Every other outcome shows an
 * error through AppHelper.
 */
package app.reader.callbacks;

import com.elvavia.truyenhd.ui.chap.ChapParam;
import com.elvavia.truyenhd.ui.chuong.ChuongPlay;

import app.network.AppHelper;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

/**
 * Callback for chapter loading
 */
public class ChapLoadCallback implements Callback<ChapParam> {
    public final ChuongPlay chuongPlay;
    public final boolean autoStart;

    public ChapLoadCallback(ChuongPlay chapPlay, boolean autoStart) {
        this.chuongPlay = chapPlay;
        this.autoStart = autoStart;
    }

    @Override
    public void onResponse(Call<ChapParam> call, Response<ChapParam> response) {
        // Stored even when null, so an empty response also replaces any previously held chapter
        // data.
        chuongPlay.chapParam = response.body();
        if (chuongPlay.chapParam != null) {
            if (chuongPlay.chapParam.getError() == 0) {
                chuongPlay.chapId = chuongPlay.chapParam.getID();
                ChapViewHelper.showChapter(chuongPlay, autoStart, chuongPlay.nextLinkBottom, chuongPlay.nextLinkTop,
                        chuongPlay.prevLinkBottom, chuongPlay.prevLinkTop, chuongPlay.chapParam, chuongPlay.nextFooterIcon,
                        chuongPlay.prevFooterIcon);
            } else {
                // A non-zero error code shows the server's status message as a popup.
                AppHelper.showPopupError(chuongPlay, chuongPlay.chapParam.getStatus_error());
            }
        } else {
            // Retrofit gives a null body for non-2xx responses, so those land here as a data
            // error. Transport failures go to onFailure instead.
            AppHelper.showDataError(chuongPlay);
        }
    }

    @Override
    public void onFailure(Call<ChapParam> call, Throwable t) {
        AppHelper.showConnectionError(chuongPlay);
    }
}
