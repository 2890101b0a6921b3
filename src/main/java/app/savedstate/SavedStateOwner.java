/*
 * A LifecycleOwner that also hands out a StateRegistry through getSavedStateRegistry.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateOwner extends LifecycleOwner {

    StateRegistry getSavedStateRegistry();
}
