/*
 * Handles taps on the header icon. For a logged-in user it swaps the icon to a spinning refresh
 * glyph and posts a mark-all-read request. MarkAllCallback then applies the result to the same
 * icon, adapter and parent badge, reading them through its owner reference. A logged-out user is
 * sent to the login screen instead.
 */
package app.evbetia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.login.Login;

import app.network.ApiService;
import app.network.UserHelper;
import app.sms.TabBadgeListener;

import util.HashUtil;

import java.util.HashMap;

public class HeaderRefreshListener implements View.OnClickListener {
    public Context context;
    public FontAwesome icon;
    public SmsAdapter adapter;
    public TabBadgeListener parentListener;

    public HeaderRefreshListener(Context context, FontAwesome icon, SmsAdapter adapter, TabBadgeListener parentListener) {
        this.context = context;
        this.icon = icon;
        this.adapter = adapter;
        this.parentListener = parentListener;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        boolean isLogin = UserHelper.isLoggedIn(context);

        if (isLogin) {
            // Only the header icon's id is handled, so a click from any other view does nothing.
            switch (v.getId()) {
                // click mark read all
                case R.id.sms_system_head2_icon:
                    // update animation
                    this.icon.clearAnimation();
                    // The onResume pulse is cleared first. The rotation started below runs until
                    // MarkAllCallback clears it, whether the request succeeds, reports an error or
                    // fails.
                    this.icon.setText(R.string.fa_refresh);

                    // Turns 0 to 360 degrees around the icon's center, 2 s per turn, repeating
                    // until cleared.
                    RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(2000);
                    rotate.setRepeatCount(Animation.INFINITE);
                    this.icon.startAnimation(rotate);

                    String userId = UserHelper.getUserId(context);

                    HashMap<String, String> params = new HashMap<>();
                    params.put("ID", userId);
                    params.put("type", "all");
                    String auth = HashUtil.hash("TruyenHD" + userId + "allsms_system_read_all");
                    params.put("auth", auth);

                    // xử lý mark all
                    ApiService.instance.markAllSystemSmsRead(params).enqueue(new MarkAllCallback(this));
                    break;
            }
        } else {
            Intent intent = new Intent(context, Login.class);
            context.startActivity(intent);
        }
    }
}
