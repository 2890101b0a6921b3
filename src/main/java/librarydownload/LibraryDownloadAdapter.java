/*
 * Binds downloaded books to list rows: each row shows the title, a position counted from 1, a
 * cover loaded through Glide, and a chapter count line built from the local chapter database and
 * the book's own totals. The fragment refreshes the rows by replacing items and calling
 * notifyDataSetChanged, and a null list shows as empty.
 */
package librarydownload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.database.ChapDatabase;
import com.elvavia.truyenhd.ui.library.download.LibraryDownloadParam;

import java.util.List;

public class LibraryDownloadAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<LibraryDownloadParam> items;

    public LibraryDownloadAdapter(Context context, List<LibraryDownloadParam> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Inflates through the layout inflater service of the stored context, not through the
        // parent's context.
        return new DownloadViewHolder(((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.library_download_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) viewHolder;
        LibraryDownloadParam libraryDownloadParam = items.get(n);
        downloadViewHolder.titleView.setText(libraryDownloadParam.getPost_title());
        // Counts the chapters stored for this post each time a row is bound, so the figure stays
        // current as rows are rebound, at the cost of one database query per bind.
        int n2 = ChapDatabase.getInstance(this.context).chapDao().getTotalChap(libraryDownloadParam.getPost_id());
        // Example: 12 stored chapters, total_dsc_download 20 and total_dsc 50 give "12/20 - 50
        // chương".
        downloadViewHolder.chapCountView.setText(n2 + "/" + libraryDownloadParam.getTotal_dsc_download()+ " - " + libraryDownloadParam.getTotal_dsc() + " chương");
        // The position shown starts at 1, so row 0 reads "1".
        downloadViewHolder.positionView.setText("" + (n + 1));
        Glide.with(this.context).load(libraryDownloadParam.getThumbnail()).into(downloadViewHolder.thumbnailView);
    }

    @Override
    public int getItemCount() {
        List<LibraryDownloadParam> list = this.items;
        // A null list, as when the adapter is created before onResume loads data, yields zero
        // rows.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public class DownloadViewHolder
    extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public TextView titleView;
        public TextView positionView;
        public TextView chapCountView;

        public DownloadViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.library_download_adapter_title_truyen);
            this.chapCountView = view.findViewById(R.id.library_download_adapter_total_chap);
            LinearLayout linearLayout = view.findViewById(R.id.library_download_adapter_linearlayout);
            this.thumbnailView = view.findViewById(R.id.library_download_adapter_thumbnail);
            this.positionView = view.findViewById(R.id.library_download_adapter_postion);
            RelativeLayout cardBox = view.findViewById(R.id.library_download_adapter_cardbox);
        }
    }

}
