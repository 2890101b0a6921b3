/*
 * Stores the width of one color column each time the sheet's color row is laid out, for
 * ScrollToColumnTask to scroll by.
 */
package app.zensabex;

import android.util.Log;
import android.view.ViewTreeObserver;

public class ScrollWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ZensaBexSheet sheet;

    public ScrollWidthLayoutListener(ZensaBexSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onGlobalLayout() {
        Log.e("loglog", "ScrollWidth"+sheet.colorScroll.getChildAt(0).getWidth());
        // The scroll content holds ten color columns of equal width.
        sheet.columnWidth = sheet.colorScroll.getChildAt(0).getWidth() / 10;
    }
}
