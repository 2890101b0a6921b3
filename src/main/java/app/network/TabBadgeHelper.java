/*
 * Shows a numbered badge on a tab, with a background from the given theme's theme_primary1 and
 * white text.
 */
package app.network;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.elvavia.truyenhd.R;

public class TabBadgeHelper {

    public static void setTabBadge(Context context, Resources.Theme theme, TabLayout.Tab tab, int notification) {
        BadgeDrawable badge = tab.getOrCreateBadge();
        // The TypedArray is recycled right after reading. An unresolved attribute yields 0, a
        // transparent background. setMaxCharacterCount(3) limits how many characters the number
        // may take.
        TypedArray a = theme.obtainStyledAttributes(new int[]{ R.attr.theme_primary1 });
        int color = a.getColor(0, 0);
        a.recycle();
        badge.setBackgroundColor(color);
        badge.setBadgeTextColor(context.getResources().getColor(R.color.white));
        badge.setVisible(true);
        badge.setNumber(notification);
        badge.setMaxCharacterCount(3);
    }

}
