/*
 * Supplies the two pages of a ViewPager2. The activity constructor sets variant 0 for the search
 * tabs (books, then tags); the fragment constructor sets variant 1 for another pair of fragments.
 * getItemCount fixes the count at 2, so createFragment only receives positions 0 and 1.
 */
package app.search;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.evbetia.EvbeTiaFragment;
import app.sms.person.SmsPersonFragment;

public class SearchPagerAdapter extends FragmentStateAdapter {
    public final int variant;
    /**
     * Holds the page created most recently; each createFragment call overwrites it.
     */
    public Fragment fragment;
    public SearchPagerAdapter(@NonNull Fragment parent) {
        super(parent);
        this.variant = 1;
        new Bundle();
    }



	public SearchPagerAdapter(FragmentActivity activity) {
		super(activity);
        this.variant = 0;
        new Bundle();
	}

    @NonNull
    public Fragment createFragment(int position) {
        switch (this.variant) {
            case 0:
             switch (position){
                    case 0:
                        this.fragment = new SearchBookFragment();
                        break;
                    case 1:
                        this.fragment = new SearchTagFragment();
                    default:
                }
                return this.fragment;
            default:

        // Any variant other than 0 uses this pair.
        switch (position) {
            case 0:
                this.fragment = new EvbeTiaFragment();
                break;
            case 1:
                this.fragment = new SmsPersonFragment();
        }
        return this.fragment;

        }
    }


    public int getItemCount() {
        return 2;
    }
}
