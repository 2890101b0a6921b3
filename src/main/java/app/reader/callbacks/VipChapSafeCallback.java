package app.reader.callbacks;

import com.elvavia.truyenhd.ui.chap.ChapVipParam;
import com.elvavia.truyenhd.ui.chuong.PlayVoice;

import app.net.call.ApiCallback;
import app.net.call.ApiResponse;
import app.net.call.Call;

public class VipChapSafeCallback implements ApiCallback<ChapVipParam> {
    public final PlayVoice voice;

    public VipChapSafeCallback(PlayVoice voice) {
        this.voice = voice;
    }

    @Override
    public void onResponse(Call<ChapVipParam> call, ApiResponse<ChapVipParam> response) {
        ChapVipParam data = response.body;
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
