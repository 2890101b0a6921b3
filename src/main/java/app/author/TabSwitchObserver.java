/*
 * Watches the donation counter and selects the tab at index 3, the fan tab, whenever the value is
 * not 0. As a result, the initial 0 published by DonateViewModel does not switch tabs.
 */
package app.author;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.elvavia.truyenhd.ui.author.Author;

public class TabSwitchObserver implements Observer {
    public final Author author;

    public TabSwitchObserver(Author author) {
        this.author = author;
    }

    @Override
    public void onChanged(Object o) {
        Integer vlistener = (Integer) o;
        Log.e("loglog", "thay đổi vlistener:"+vlistener.toString());
        if (!vlistener.toString().equals("0")) {
            TabLayout.Tab tab = author.tabLayout.getTabAt(3);
            tab.select();
        }
    }
}
