/*
 * Starts the PlayVoice service with the integer extra action_playvoice (0 when missing), passed on
 * as action_broadcast_receiver.
 */
package com.elvavia.truyenhd.ui.chuong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChuongBroadcastReceiver extends
        BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int action=intent.getIntExtra("action_playvoice",0);
        Intent serviceIntent = new Intent(context, PlayVoice.class);
        serviceIntent.putExtra("action_broadcast_receiver",action);
        context.startService(serviceIntent);
    }
}
