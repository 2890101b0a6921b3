/*
 * Adds no behaviour to MeasureNode; only forwards the listener.
 */
package app.constraint.measure;

public class WidgetContainer extends MeasureNode {

    public WidgetContainer(MeasureListener listener) {
        super(listener);
    }
}
