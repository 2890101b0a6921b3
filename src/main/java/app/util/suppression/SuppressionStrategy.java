package app.util.suppression;

/**
 * The strategy SuppressionHelper hands out.
 */
public interface SuppressionStrategy {
}
