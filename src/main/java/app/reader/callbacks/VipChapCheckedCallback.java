/*
 * Retrofit callback for a VIP chapter fetch used by the voice player. A successful body with
 * content replaces the chapter text with the title plus content, re-splits it into sentences and
 * resumes automatic playback.
 */
package app.reader.callbacks;

import com.elvavia.truyenhd.ui.chap.ChapVipParam;
import com.elvavia.truyenhd.ui.chuong.PlayVoice;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class VipChapCheckedCallback implements Callback<ChapVipParam> {
    public final PlayVoice voice;

    public VipChapCheckedCallback(PlayVoice voice) {
        this.voice = voice;
    }

    @Override
    public void onResponse(Call<ChapVipParam> call, Response<ChapVipParam> response) {
        ChapVipParam data = response.body();
        // A null body, a non-zero error or missing content leaves the player's current text and
        // sentences untouched, with no message shown.
        if (data != null && data.getError() == 0 && data.getPost_content() != null) {
            voice.chapContent = voice.chapTitle + "<br>" + data.getPost_content();
            voice.sentences = voice.splitContent(voice.chapContent);
            voice.resumeAutoPlay();
        }
    }

    @Override
    public void onFailure(Call<ChapVipParam> call, Throwable t) {
        // Silent failure
    }
}
