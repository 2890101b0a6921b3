/*
 * Handles the Retrofit answer that loads a message thread into the LanroDor screen. A failed call
 * or a missing body only hides the progress bar. Otherwise it stores avatar1 and the message list
 * on the activity and fills the avatar, name and role label from the "2" fields. It then attaches
 * a fresh SmsMessageAdapter over the list and posts ScrollToBottomTask so the view ends at the
 * bottom.
 */
package lanrodor;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvavia.truyenhd.ui.sms.person.send.LanroDor;
import com.elvavia.truyenhd.ui.sms.person.send.LanroDorParam;

import app.network.UserHelper;

import util.LoadingOverlay;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class LanroDorCallback implements Callback<LanroDorParam> {
    public final LanroDor activity;

    public LanroDorCallback(LanroDor activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LanroDorParam> call, Response<LanroDorParam> response) {
        LanroDorParam dto = response.body();
        // A null body leaves items and adapter as they were.
        if (dto == null) {
            activity.progressBar.setVisibility(View.GONE);
            return;
        }
        activity.currentUserAvatar = dto.getAvatar1();
        activity.items = dto.getLists();
        UserHelper.loadAvatar(activity.getApplicationContext(), dto.getAvatar2(), activity.avatarView);
        activity.displayNameView.setText(dto.getDisplay_name2());
        activity.roleView.setText(LoadingOverlay.roleLabel(dto.getRole2()));
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.adapter = new SmsMessageAdapter(activity, activity.items);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.progressBar.setVisibility(View.GONE);
        // Posted rather than run at once, so the scroll happens after the new list has been laid
        // out.
        activity.scrollView.post(new ScrollToBottomTask(activity));
    }

    @Override
    public void onFailure(Call<LanroDorParam> call, Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
    }

}
