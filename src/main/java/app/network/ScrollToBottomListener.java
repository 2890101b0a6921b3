/*
 * One-shot layout listener that scrolls a NestedScrollView to the bottom of its content once the
 * view has a height.
 */
package app.network;

import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

public class ScrollToBottomListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NestedScrollView scrollView;

    public ScrollToBottomListener(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        int viewHeight = scrollView.getHeight();
        // A height of zero means layout is not done, so the listener stays registered and waits.
        // Once removed, it never runs again.
        if (viewHeight > 0) {
            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            // Lấy vị trí cuối cùng của nội dung bên trong ScrollView
            int finalY = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom();
            int padding = scrollView.getPaddingBottom(); // Tính thêm padding
            // Distance from the current position to the end; for example, child bottom 2000,
            // padding 40, height 800 and scrollY 0 give 1240.
            int scrollDistance = finalY + padding - viewHeight - scrollView.getScrollY();

            // Cuộn xuống đáy
            scrollView.smoothScrollBy(0, scrollDistance);
            scrollView.scrollBy(0, scrollDistance);

        }
    }
}
