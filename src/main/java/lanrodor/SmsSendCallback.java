/*
 * Handles the reply to sending a message: when the reply's error flag is 1, it opens the Popup
 * screen with code 104 and the server's status text. Any other reply, and a network failure, cause
 * no visible change.
 */
package lanrodor;

import android.content.Intent;

import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.sms.person.send.LanroDor;
import com.elvavia.truyenhd.ui.sms.person.send.SmsPersonSendParam;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class SmsSendCallback implements Callback<SmsPersonSendParam> {
    public final LanroDor activity;

    public SmsSendCallback(LanroDor activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SmsPersonSendParam> call, Response<SmsPersonSendParam> response) {
        SmsPersonSendParam dto = response.body();
        if (dto.getError() == 1) {
            // error
            Intent sendmessage = new Intent(activity.getApplicationContext(), Popup.class);
            // Extras are matched by key, so these names must match the ones Popup reads.
            sendmessage.putExtra("code", 104);
            sendmessage.putExtra("status", dto.getStatus());
            activity.startActivity(sendmessage);
        }
    }

    @Override
    public void onFailure(Call<SmsPersonSendParam> call, Throwable t) {

    }

}
