/*
 * Makes Enter in the download search box only dismiss the soft keyboard; the filtering itself
 * happens in SearchTextWatcher as the text changes.
 */
package librarydownload;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SearchKeyListener implements View.OnKeyListener {
    public final LibraryDownloadFragment fragment;

    public SearchKeyListener(LibraryDownloadFragment libraryDownloadFragment) {
        this.fragment = libraryDownloadFragment;
    }

    // Hides the keyboard when Enter is pressed down
    @Override
    public boolean onKey(View view, int n, KeyEvent keyEvent) {
        // Action 0 is ACTION_DOWN and key code 66 is KEYCODE_ENTER; returning true consumes the
        // event so Enter inserts nothing, while other keys fall through.
        if (keyEvent.getAction() == 0 && n == 66) {
            View view2 = fragment.getActivity().getCurrentFocus();
            if (view2 != null) {
                ((InputMethodManager)fragment.context.getSystemService("input_method")).hideSoftInputFromWindow(view2.getWindowToken(), 0);
            }
            return true;
        }
        return false;
    }

}
