package app.constraint.measure;

/**
 * A node of the measure graph that keeps the listener it reports to.
 */
public class MeasureNode {
    public final MeasureListener listener;

    public MeasureNode(MeasureListener listener) {
        this.listener = listener;
    }
}
