package app.util.suppression;

/**
 * The strategy used when the platform offers no other.
 */
public class DefaultSuppressionStrategy implements SuppressionStrategy {
}
