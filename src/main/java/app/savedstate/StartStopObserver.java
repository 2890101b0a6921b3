/*
 * Copies a lifecycle's started state into a StateRegistry: ON_START sets registry.started to true,
 * ON_STOP sets it to false.
 */
package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StartStopObserver implements LifecycleEventObserver {
    public final StateRegistry registry;

    public StartStopObserver(StateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        StateRegistry registry = this.registry;
        boolean started;
        if (event == Lifecycle.Event.ON_START) {
            started = true;
        } else {
            // Every other event, such as ON_RESUME or ON_PAUSE, returns here, so started keeps its
            // last value.
            if (event != Lifecycle.Event.ON_STOP) {
                return;
            }
            started = false;
        }
        registry.started = started;
    }
}
