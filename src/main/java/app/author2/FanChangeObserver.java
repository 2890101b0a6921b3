/*
 * Reloads an AuthorFanFragment's fan list when the observed count changes, skipping a value of
 * zero and any change that comes before the first load.
 */
package app.author2;

import android.util.Log;

import androidx.lifecycle.Observer;

public class FanChangeObserver implements Observer {
    public final AuthorFanFragment fanFragment;

    @Override
    public void onChanged(Object o) {
        // The cast requires the LiveData to carry Integer values.
        Integer po = (Integer) o;
        Log.e("loglog", "thay đổi vlistener authorfan:" + po.toString());
        // Comparing the string form with "0" skips a zero count.
        if (po.toString().equals("0") || !fanFragment.loaded) return;
        fanFragment.callAjax();
    }

    public FanChangeObserver(AuthorFanFragment fanFragment) {
        this.fanFragment = fanFragment;
    }
}
