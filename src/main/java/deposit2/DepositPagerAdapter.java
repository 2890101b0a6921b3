/*
 * ViewPager2 adapter with a fixed four pages, each a history fragment for one deposit type. It
 * keeps a reference to each fragment it creates. When a page is bound, it copies the shared param
 * into that fragment and asks the fragment to refresh if it already has a context. Outside code
 * replaces param and calls notifyDataSetChanged, which rebinds the pages and pushes the new data
 * down to them.
 */
package deposit2;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistoryParam;

import deposithistory.DepositHistoryFragment;
import app.deposithistory.DepositHistoryP2PFragment;
import depositpaypal.PaypalHistoryFragment;

import java.util.List;

public class DepositPagerAdapter extends FragmentStateAdapter {

    /**
     * Response data shared by all four tabs. It is null until it is set, and it is handed to the
     * fragments without being copied.
     */
    @Nullable
    public DepositHistoryParam param;
    /**
     * These starting instances keep the fields non-null before createFragment runs; createFragment
     * replaces each one with the instance the pager actually shows.
     */
    public DepositHistoryFragment cardFragment = new DepositHistoryFragment(null);
    public PaypalHistoryFragment paypalFragment = new PaypalHistoryFragment(null);
    public DepositHistoryP2PFragment p2pFlexFragment = new DepositHistoryP2PFragment(null);
    public app.deposit.history.DepositHistoryFragment p2pFixedFragment = new app.deposit.history.DepositHistoryFragment(null);

    public DepositPagerAdapter(@NonNull FragmentActivity fragmentActivity, DepositHistoryParam param) {
        super(fragmentActivity);
        this.param = param;
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The super call attaches the fragment to the holder first, so the per-tab work below runs
        // on a bound page.
        super.onBindViewHolder(holder, position, payloads);
        // hand the loaded param to the fragment of this tab
        switch (position) {
            case 0: // Thẻ cào
                cardFragment.param = this.param;
                // While the fragment has no context, meaning it is not yet attached, only the
                // param is stored and the refresh is skipped.
                if(cardFragment.context != null) {
                    cardFragment.AfterAfterNotifyDataSetChanged();
                }
                break;
            case 1: // Paypal
                paypalFragment.param = this.param;
                // Unlike the other tabs, the Paypal tab also needs a non-null param before it
                // refreshes.
                if (paypalFragment.param != null && paypalFragment.context != null) {
                    paypalFragment.AfterAfterNotifyDataSetChanged();
                }
                break;
            case 2: // p2pFlex
                p2pFlexFragment.param = this.param;
                if(p2pFlexFragment.context != null){
                    p2pFlexFragment.AfterAfterNotifyDataSetChanged();
                }
                break;
            case 3: // p2pFixed
                p2pFixedFragment.depositParam = this.param;
                if(p2pFixedFragment.context != null) {
                    p2pFixedFragment.AfterAfterNotifyDataSetChanged();
                }
                Log.e("loglog", p2pFixedFragment.getContext() == null ? "context tab3 null" : "context tab3 not null");
                Log.e("loglog", p2pFixedFragment.depositParam == null ? "param tab3 null" : "param tab3 not null");
                break;
            default:
                // do nothing
        }
    }

    @Override
    public int getItemCount() {
        // This count must match the positions 0 to 3 handled in createFragment and
        // onBindViewHolder.
        return 4;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each call builds a fresh fragment and overwrites the matching field, so onBindViewHolder
        // targets the most recently created instance. Position 3 and any unexpected position fall
        // to the default case.
        switch (position) {
            case 0:
                this.cardFragment = new DepositHistoryFragment(null);
                return this.cardFragment;
            case 1:
                this.paypalFragment = new PaypalHistoryFragment(null);
                return this.paypalFragment;
            case 2:
                this.p2pFlexFragment = new DepositHistoryP2PFragment(null);
                return this.p2pFlexFragment;
            default:
                this.p2pFixedFragment = new app.deposit.history.DepositHistoryFragment(null);
                return this.p2pFixedFragment;
        }

    }
}
