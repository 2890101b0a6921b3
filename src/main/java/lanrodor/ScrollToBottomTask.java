package lanrodor;

import android.view.View;

import com.elvavia.truyenhd.ui.sms.person.send.LanroDor;

/**
 * Posted from LanroDorCallback once the message list has been set on the view.
 */
public class ScrollToBottomTask implements Runnable{
    public final LanroDor activity;

    public ScrollToBottomTask(LanroDor activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
