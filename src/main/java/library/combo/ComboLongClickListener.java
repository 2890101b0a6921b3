/*
 * Long-press handler for combo rows; it ignores the adapter it is given and returns false, so the
 * long press is never consumed.
 */
package library.combo;

import android.view.View;

public class ComboLongClickListener implements View.OnLongClickListener {

    public ComboLongClickListener(LibraryComboAdapter adapter) {}

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
