/*
 * Turns raw touches on a RecyclerView into item taps and long presses for an ItemClickListener. A
 * GestureDetector classifies the events. A single tap up makes onInterceptTouchEvent report the
 * child under the finger, while a long press is reported from the detector's own callback.
 * Positions come from getChildAdapterPosition.
 */
package app.nav;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickHelper implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    public RecyclerItemClickHelper(Context context, RecyclerView recyclerView, ItemClickListener clickListener) {
        this.listener = clickListener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report the tap, which is what
                // triggers onItemClick in onInterceptTouchEvent.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());

                if (view != null && listener != null) {
                    // This can be RecyclerView.NO_POSITION (-1) while the item is being removed or
                    // the layout is pending; listeners receive it unchanged.
                    int position = recyclerView.getChildAdapterPosition(view);
                    listener.onLongItemClick(view, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        // The checks short-circuit, so the detector only sees events that land on a child; touches
        // on empty space never reach it.
        if (view != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            int position = recyclerView.getChildAdapterPosition(view);
            listener.onItemClick(view, position);
            // Returning true claims the gesture for this listener, whose onTouchEvent ignores the
            // events that follow.
            return true;
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
