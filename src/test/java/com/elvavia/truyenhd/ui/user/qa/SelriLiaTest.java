/*
 * Opens the SelriLia FAQ and checks that the first question starts with its answer hidden. It then
 * sends a real down-and-up touch to that row through the list. Afterwards the row at position 0
 * must show the answer with its expected text.
 */
package com.elvavia.truyenhd.ui.user.qa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elvavia.truyenhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tapping a question of the FAQ opens its answer. */
@RunWith(RobolectricTestRunner.class)
public class SelriLiaTest {
    @Test
    public void tapOpensTheAnswer() {
        SelriLia faq = Robolectric.buildActivity(SelriLia.class).setup().get();
        // Idling runs pending main-thread work so generalList has a laid-out first row for
        // getChildAt(0).
        shadowOf(Looper.getMainLooper()).idle();
        View row = faq.generalList.getChildAt(0);
        View answer = row.findViewById(R.id.user_qa_adapter_answer_hide);
        assertEquals("Vàng dùng để làm gì?", ((TextView) row.findViewById(R.id.user_qa_adapter_question)).getText().toString());
        assertEquals(View.GONE, answer.getVisibility());

        // The tap goes through the list's dispatchTouchEvent, not performClick. The point is 5 px
        // inside row 0's top-left corner in the list's coordinates, with the up event 50 ms after
        // the down at the same spot.
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        faq.generalList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        faq.generalList.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is read again after idling instead of reusing row, because the list may have
        // rebound or replaced its views.
        View shown = faq.generalList.getChildAt(0);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.user_qa_adapter_answer_hide).getVisibility());
        assertEquals("Dùng để mua chương VIP, bố cáo truyện, donate cho thành viên mình yêu thích và nhiều tính năng thú vị khác", ((TextView) shown.findViewById(R.id.user_qa_adapter_answer)).getText().toString());
    }
}
