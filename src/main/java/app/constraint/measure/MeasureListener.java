package app.constraint.measure;

/**
 * Told about measure nodes; MeasureNode keeps the one it is given.
 */
public interface MeasureListener {
}
