/*
 * Scrolls the sheet's color row horizontally towards the saved color.
 */
package app.zensabex;

import android.util.Log;

public class ScrollToColumnTask implements Runnable{
    public final ZensaBexSheet sheet;

    public ScrollToColumnTask(ZensaBexSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void run() {
        Log.e("loglog", "column" + sheet.columnWidth);
        // Color 3 with a column width of 120 scrolls to x 240, one column left of it, and a width
        // still at 0 gives x 0.
        sheet.colorScroll.scrollTo((sheet.selectedColor -1) * sheet.columnWidth, 0);
    }
}
