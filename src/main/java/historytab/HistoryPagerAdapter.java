/*
 * Backs a three-page ViewPager2 of withdrawal history: position 0 is the bank list, 1 the PayPal
 * list and 2 the P2P list. The three fragments are created once with the adapter, and
 * createFragment hands back those same instances, so the adapter can push data into them later.
 * Each time a page binds, onBindViewHolder copies the shared param into that page's fragment and,
 * if the fragment has a context, asks it to refresh.
 */
package historytab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistoryParam;

import privorix.RutTienHistoryPaypalFragment;

import java.util.List;

/**
 * Withdrawal history tabs: bank, PayPal, P2P. The loaded history is handed to each tab as it binds.
 */
public class HistoryPagerAdapter extends FragmentStateAdapter {
    @Nullable
    public RutTienHistoryParam param;
    public HistoryListFragment bankFragment = new HistoryListFragment(false);
    public RutTienHistoryPaypalFragment paypalFragment = new RutTienHistoryPaypalFragment(null);
    public HistoryListFragment p2pFragment = new HistoryListFragment(true);

    public HistoryPagerAdapter(@NonNull FragmentActivity activity, RutTienHistoryParam param) {
        super(activity);
        this.param = param;
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (position == 1) {
            paypalFragment.param = param;
            // Before the fragment is attached it has no context, so the refresh is skipped; param
            // is still stored on it.
            if (paypalFragment.context != null) paypalFragment.AfterAfterNotifyDataSetChanged();
        } else {
            HistoryListFragment fragment = position == 0 ? bankFragment : p2pFragment;
            fragment.param = param;
            if (fragment.context != null) fragment.AfterAfterNotifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 and 1 gives the P2P fragment; getItemCount keeps positions to
        // 0..2.
        return position == 0 ? bankFragment : position == 1 ? paypalFragment : p2pFragment;
    }
}
