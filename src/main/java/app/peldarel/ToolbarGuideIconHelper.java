/*
 * Tints the guide button's icon in the activity's toolbar green when highlighted and white
 * otherwise.
 */
package app.peldarel;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.elvavia.truyenhd.R;

public class ToolbarGuideIconHelper {
    public static void setGuideIconHighlight(Activity activity, boolean shouldHighlight) {
        // Tìm Toolbar trong Activity
        Toolbar toolbar = activity.findViewById(R.id.truyen_toolbar);

        // Tìm MenuItem btnGuide (theo ID menu XML)
        MenuItem btnGuide = toolbar.getMenu().findItem(R.id.user_setting_person_guide);

        // Returns without any change when the toolbar menu has no guide item.
        if (btnGuide == null) return;

        // Đổi màu icon
        Drawable icon = btnGuide.getIcon();
        if (icon != null) {
            // mutate gives this icon its own state, so the colour filter does not spread to other
            // drawables loaded from the same resource.
            icon.mutate();
            if (shouldHighlight) {
                icon.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
            } else {
                icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
