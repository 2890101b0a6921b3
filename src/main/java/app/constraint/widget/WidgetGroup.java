package app.constraint.widget;

import java.util.ArrayList;

/**
 * A widget holding child widgets, with minimum sizes and an orientation. The dependency graph is
 * marked stale by invalidateGraph and rebuilt by layout.
 */
public class WidgetGroup extends Widget {
    public final ArrayList<Widget> children = new ArrayList<>();
    public int minWidth;
    public int minHeight;
    public int orientation;
    public boolean graphValid;

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void invalidateGraph() {
        graphValid = false;
    }

    public void layout() {
        graphValid = true;
    }
}
