/*
 * Opens the Truyen activity for a tapped row in the downloads list, passing that book's post id
 * under the "ID" extra; long presses do nothing.
 */
package librarydownload;

import android.content.Intent;
import android.view.View;

import app.nav.RecyclerItemClickHelper;

import com.elvavia.truyenhd.ui.truyen.Truyen;

public class DownloadItemClickListener implements RecyclerItemClickHelper.ItemClickListener {
    public final LibraryDownloadFragment fragment;

    public DownloadItemClickListener(LibraryDownloadFragment libraryDownloadFragment) {
        this.fragment = libraryDownloadFragment;
    }

    @Override // app.nav.RecyclerItemClickHelper.ItemClickListener
    public void onItemClick(View view, int n) {
        Intent intent = new Intent(fragment.context, Truyen.class);
        // The position indexes fragment.downloads, the same list the adapter shows, so a tap maps
        // to the row on screen.
        intent.putExtra("ID", fragment.downloads.get(n).getPost_id());
        fragment.startActivity(intent);
    }

    @Override // app.nav.RecyclerItemClickHelper.ItemClickListener
    public void onLongItemClick(View view, int n) {
    }

}
