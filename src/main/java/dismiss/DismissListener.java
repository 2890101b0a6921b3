package dismiss;

import android.view.View;

/**
 * Told when a guide popup pointing at a view is closed.
 */
public interface DismissListener {
    void onDismiss(View view);
}
