/*
 * Builds a bubble in code: a vertical LinearLayout with a bold title and a text, wrapped in a
 * focusable PopupWindow sized to its content. Callers set the texts and sizes, then call show,
 * which places the bubble below anchor. Every dismissal, whether by a tap on the bubble or by the
 * window closing itself, goes through one OnDismissListener, which reports the anchor to
 * dismissListener if one is set.
 */
package tooltip;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvavia.truyenhd.R;

import dismiss.DismissListener;

/**
 * Guide bubble shown below a view: a title and a text, closed by a tap, which tells the
 * dismissListener. The placement settings are kept as the callers set them.
 */
public class PopupDialog {
    public int viewType, horizontalLocation, verticalLocation;
    public DismissListener dismissListener;
    public final View anchor;
    public final TextView titleView, contentView;
    public final PopupWindow window;

    public PopupDialog(Context context, View anchor, View contentLayout) {
        this.anchor = anchor;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.drawable.alert_info);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dp10);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        contentView = new TextView(context);
        layout.addView(titleView);
        layout.addView(contentView);
        // The last argument makes the window focusable, so it receives key events such as back.
        window = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        layout.setOnClickListener(v -> window.dismiss());
        // dismissListener is read only when the window closes, so it can be set any time after
        // construction.
        window.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(anchor);
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setTitleTextSize(int size) {
        titleView.setTextSize(size);
    }

    public void setContentTextSize(int size) {
        contentView.setTextSize(size);
    }

    public void show() {
        // Posting to the anchor defers the show until after pending work on its message queue, so
        // the drop-down is placed against a laid-out anchor.
        anchor.post(() -> window.showAsDropDown(anchor));
    }
}
