/*
 * Clears the download search box when the close icon is tapped; the text change this causes makes
 * SearchTextWatcher requery with an empty filter.
 */
package librarydownload;

import android.view.View;

public class ClearSearchClickListener implements View.OnClickListener {
    public final LibraryDownloadFragment fragment;

    public ClearSearchClickListener(LibraryDownloadFragment libraryDownloadFragment) {
        this.fragment = libraryDownloadFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchBox.setText("");
    }
}
