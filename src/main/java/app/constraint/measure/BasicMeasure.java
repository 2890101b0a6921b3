/*
 * Measures the child widgets of a widget group through a pluggable Measurer, then sizes and lays
 * out a container. collectMatchOrWrapChildren gathers the children that have a constraint-sized
 * side into widgets. measure hands one widget to the Measurer through the single shared Measure
 * object and copies the results back onto the widget. resolveContainerSize sets a container's size
 * and then runs layout on the group given to the constructor.
 */
package app.constraint.measure;

import java.util.ArrayList;

import app.constraint.widget.Widget;
import app.constraint.widget.WidgetGroup;

public class BasicMeasure {

    /**
     * Implementations read the behaviours, current size and pass from the Measure and must fill
     * measuredWidth, measuredHeight, measuredHasBaseline, baseline and measured, because measure
     * copies those back onto the widget right after the call.
     */
    public interface Measurer {
        void measure(Widget widget, Measure measure);
    }

    /**
     * Reused across calls: each collect pass clears it before refilling, so it holds only the
     * children of the last scanned container.
     */
    public final ArrayList<Widget> widgets = new ArrayList<>();
    public WidgetGroup container;
    public Measure measure = new Measure();

    public BasicMeasure(WidgetGroup container) {
        this.container = container;
    }

    /**
     * Scans the container passed in, not the constructor's, and keeps children whose horizontal or
     * vertical behaviour is 3; a child matching on both sides is still added once. The graph is
     * invalidated even when nothing was collected.
     */
    public void collectMatchOrWrapChildren(WidgetGroup container) {
        widgets.clear();
        int n = container.children.size();
        for (int i = 0; i < n; i++) {
            Widget widget = container.children.get(i);
            int horizontalBehavior = widget.getHorizontalBehavior();
            int verticalBehavior = widget.getVerticalBehavior();
            // behaviour 3: sized by its constraints
            if (horizontalBehavior == 3
                    || verticalBehavior == 3) {
                widgets.add(widget);
            }
        }
        container.invalidateGraph();
    }

    /**
     * The single measure object is overwritten on each call, so results must be read before the
     * next call. Returns the measurer's measured flag.
     */
    public final boolean measure(Measurer measurer, Widget widget, int pass) {
        measure.horizontalBehavior = widget.getHorizontalBehavior();
        measure.verticalBehavior = widget.getVerticalBehavior();
        measure.width = widget.getWidth();
        measure.height = widget.getHeight();
        measure.measured = false;
        measure.pass = pass;
        boolean isHorizontalMatchConstraints =
                (measure.horizontalBehavior == 3);
        boolean isVerticalMatchConstraints =
                (measure.verticalBehavior == 3);
        // A ratio only counts when that side is constraint-sized; e.g. horizontal behaviour 3 with
        // dimensionRatio 1.5 and default 4 reaches the measurer as behaviour 1.
        boolean horizontalDimensionKnown =
                isHorizontalMatchConstraints && widget.dimensionRatio > 0;
        boolean verticalDimensionKnown =
                isVerticalMatchConstraints && widget.dimensionRatio > 0;
        // a ratio-resolved side (4) is measured as behaviour 1 instead
        if (horizontalDimensionKnown
                && (widget.matchConstraintDefaults[0] == 4)) {
            measure.horizontalBehavior = 1;
        }
        if (verticalDimensionKnown
                && (widget.matchConstraintDefaults[1] == 4)) {
            measure.verticalBehavior = 1;
        }
        measurer.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.setBaselineDistance(measure.baseline);
        // Reset so the shared object carries no pass number into a later use.
        measure.pass = 0;
        return measure.measured;
    }

    /**
     * Minimums are zeroed while the specs are applied, a spec below the minWidth or minHeight
     * field falls back to that field, then the saved minimums are restored; orientation and layout
     * go to the constructor's container.
     */
    public final void resolveContainerSize(WidgetGroup container, int orientation,
                                      int widthSpec, int heightSpec) {
        int containerWidth = container.minWidth;
        int containerHeight = container.minHeight;
        container.setMinWidth(0);
        container.setMinHeight(0);
        container.width = widthSpec;
        if (widthSpec < container.minWidth) {
            container.width = container.minWidth;
        }
        container.height = heightSpec;
        if (heightSpec < container.minHeight) {
            container.height = container.minHeight;
        }
        container.setMinWidth(containerWidth);
        container.setMinHeight(containerHeight);
        this.container.orientation = orientation;
        this.container.layout();
    }

    public static class Measure {
        public int horizontalBehavior;
        public int verticalBehavior;
        public int measuredWidth;
        public int measuredHeight;
        public boolean measuredHasBaseline;
        public int baseline;
        public boolean measured;
        public int pass;
        public int width;
        public int height;
    }
}
