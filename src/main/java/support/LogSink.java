/*
 * Abstract receiver of log lines by severity and tag, with one static instance slot.
 */
package support;

import logging.Log;

public abstract class LogSink {
    public static LogSink instance;

    public abstract void log(Log.Severity severity, String tag, String message);
}
