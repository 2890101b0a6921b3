/*
 * Retrofit callback for a chapter request: a non-null body becomes the Chuong screen's current
 * chapter and is rendered along with its navigation views.
 */
package app.reader.callbacks;

import com.elvavia.truyenhd.ui.chap.ChapParam;
import com.elvavia.truyenhd.ui.chuong.Chuong;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

/**
 * Stores the fetched chapter on the Chuong screen and shows it.
 */
public class ChapParamCallback implements Callback<ChapParam> {
    public final Chuong chuong;

    public ChapParamCallback(Chuong chuong) {
        this.chuong = chuong;
    }

    @Override
    public void onResponse(Call<ChapParam> call, Response<ChapParam> response) {
        // Assigned before the null check, so a null body clears the previous chapter while chapId
        // keeps its old value.
        chuong.chapParam = response.body();
        if(chuong.chapParam != null) {
            chuong.chapId = chuong.chapParam.getID();
            // showChapter toggles each top/bottom pair together, so the order of these view
            // arguments does not change the result.
            ChapViewHelper.showChapter(chuong, true, chuong.nextBottomView, chuong.nextTopView, chuong.preBottomView, chuong.preTopView, chuong.chapParam, chuong.footerNextIcon, chuong.footerPreIcon);
        }
    }

    /**
     * Failures are ignored and the screen stays as it was.
     */
    @Override
    public void onFailure(Call<ChapParam> call, Throwable t) {
    }
}
