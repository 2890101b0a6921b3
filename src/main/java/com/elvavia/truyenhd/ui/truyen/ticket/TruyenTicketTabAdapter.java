/*
 * Supplies the two fragments for the ticket screen's pager. Position 0 is a TicketTopFan and
 * position 1 is a TruyenTicketLists. Each gets the story ID in an arguments Bundle under "ID".
 */
package com.elvavia.truyenhd.ui.truyen.ticket;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elvavia.truyenhd.ui.truyen.ticket.lists.TruyenTicketLists;
import com.elvavia.truyenhd.ui.truyen.ticket.topfan.TicketTopFan;

public class TruyenTicketTabAdapter extends FragmentStateAdapter {

    /**
     * Holds the most recently created fragment, and is overwritten on every createFragment call.
     */
    public Fragment fragment;
    private String truyenId;

    public TruyenTicketTabAdapter(FragmentActivity fragmentActivity, String truyenId) {
        super(fragmentActivity);
        this.truyenId = truyenId;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                fragment = new TicketTopFan();
                break;

            case 1:
                fragment = new TruyenTicketLists();
                break;
        }

        // Arguments are attached before the fragment is returned, so the fragment can read the ID
        // once its view exists.
        final Bundle bundle = new Bundle();
        bundle.putString("ID", truyenId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getItemCount() {
        // Fixed at two, so createFragment is only asked for positions 0 and 1.
        return 2;
    }
}
