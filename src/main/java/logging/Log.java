package logging;

/**
 * Log levels that a LogSink receives.
 */
public final class Log {
    public enum Severity {
    }
}
