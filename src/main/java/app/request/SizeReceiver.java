package app.request;

import app.target.SizeReadyCallback;

/**
 * A size callback that a request hands to its target; SizedTarget reports to it at once.
 */
public interface SizeReceiver extends SizeReadyCallback {
}
