/*
 * Tints tab icons from theme attributes as the selection changes. Selected and reselected tabs get
 * theme_primary_mix, and the tab that loses selection gets theme_color2.
 */
package app.category;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;

import com.google.android.material.tabs.TabLayout;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.homecategory.HomeCategory;

public class CategoryTabListener implements TabLayout.OnTabSelectedListener {

    public final HomeCategory category;

    public CategoryTabListener(HomeCategory previewImageFragment) {
        this.category = previewImageFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TypedArray typedArray = category.getTheme().obtainStyledAttributes(new int[]{R.attr.theme_primary_mix});
        // A theme without this attribute yields the default 0, fully transparent, which with
        // SRC_IN makes the icon invisible.
        int themePrimaryMix = typedArray.getColor(0, 0);
        // The styled-attribute array is released as soon as its single value has been read.
        typedArray.recycle();
        // SRC_IN keeps the icon's shape and replaces its colors with the tint. getIcon() must
        // return non-null, which holds for positions 0 to 2 because the configurator sets an icon
        // on each.
        tab.getIcon().setColorFilter(themePrimaryMix, PorterDuff.Mode.SRC_IN);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TypedArray typedArray = category.getTheme().obtainStyledAttributes(new int[]{R.attr.theme_color2});
        int themeColor2 = typedArray.getColor(0, 0);
        typedArray.recycle();
        tab.getIcon().setColorFilter(themeColor2, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        TypedArray typedArray = category.getTheme().obtainStyledAttributes(new int[]{R.attr.theme_primary_mix});
        int themePrimaryMix = typedArray.getColor(0, 0);
        typedArray.recycle();
        tab.getIcon().setColorFilter(themePrimaryMix, PorterDuff.Mode.SRC_IN);
    }
}
