/*
 * Flips initialized to true at most once, using a volatile flag plus a synchronized recheck.
 */
package app.util.once;

public final class OnceGuard {
    public volatile boolean initialized;

    public void runOnce() {
        if (!initialized) {

            // double-checked locking
            synchronized (this) {

                if (!initialized) {

                    initialized = true;

                }
            }

        }
    }
}
