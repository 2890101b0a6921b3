/*
 * Names the two tabs of a notice for TabLayoutMediator: position 0 is the content page and any
 * other position the comments page, in the same order as NotifyPagerAdapter.
 */
package notifytab;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.ui.home.zztrashicon.notify.detail.Notify;

public class NotifyTabConfigurationStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final Notify notify;

    public NotifyTabConfigurationStrategy(Notify notify) {
        this.notify = notify;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? "Nội Dung" : "Bình Luận");
    }
}
