/*
 * Binds one page of library entries into rows built from library_library_adapter. Every bind
 * attaches new notify, delete and open-story listeners that capture the row's binding position.
 * The fragment and DeleteResponseCallback replace items and positionOffset directly and then call
 * notifyDataSetChanged.
 */
package library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.library.library.LibraryLibraryParamChild;

import java.util.List;

public class LibraryAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The list is not final because other classes reassign it after each fetch or delete.
     */
    public List<LibraryLibraryParamChild> items;
    public final ItemActionListener listener;
    /**
     * The number added to each displayed row number. Page 2 sets it to 15, so row 0 shows "16.".
     */
    public int positionOffset = 0;

    /**
     * Has no methods; the click listeners cast it to FragmentAdapterCallback to reach the
     * fragment.
     */
    public interface ItemActionListener {
    }


    public LibraryAdapter(Context context, List<LibraryLibraryParamChild> items, ItemActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return items != null ? items.size() : 0;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = layoutInflater.inflate(R.layout.library_library_adapter, parent, false);
        return new LibraryViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        LibraryViewHolder libraryHolder = (LibraryViewHolder) holder;
        final LibraryLibraryParamChild item = items.get(position);

        libraryHolder.titleView.setText(item.getPost_title());
        // Shows a 1-based number plus the page offset: position 4 with offset 15 shows "20.".
        libraryHolder.positionText.setText((position + 1 + positionOffset) + ".");
        // This binding position, not the items index, is what the listeners and the last-row check
        // use.
        final int currentPosition = libraryHolder.getBindingAdapterPosition();


        // "0" shows the gray default button. Any other value shows the primary button with white
        // text, matching the state that NotifyClickListener toggles.
        if (item.getNotify().equals("0")) {
            libraryHolder.notifyButton.setBackgroundResource(R.drawable.btn_default);
            libraryHolder.notifyIcon.setTextColor( context.getResources().getColor(R.color.gray));
            libraryHolder.notifyText.setTextColor( context.getResources().getColor(R.color.gray));
        } else {
            libraryHolder.notifyButton.setBackgroundResource(R.drawable.btn_primary);
            libraryHolder.notifyIcon.setTextColor( context.getResources().getColor(R.color.white));
            libraryHolder.notifyText.setTextColor( context.getResources().getColor(R.color.white));
        }
        // Only the last row gets the footer background. With 3 items, position 2 gets foot and
        // positions 0 and 1 get body.
        int bg = (items.size() == 1 || currentPosition == items.size() - 1)
                ? R.drawable.list_white_primary_foot
                : R.drawable.list_white_primary_body;
        libraryHolder.parentLayout.setBackgroundResource(bg);

        // New listeners are made on each bind so a recycled view never keeps the item or position
        // of its earlier row.
        libraryHolder.notifyButton.setOnClickListener(new NotifyClickListener(this, item, libraryHolder, currentPosition));
        libraryHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, currentPosition));
        libraryHolder.leftLayout.setOnClickListener(new OpenStoryClickListener(this, currentPosition));
        
    }

    /**
     * Looks up the row's views once by id so binding does not search the layout again.
     */
    public static class LibraryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout notifyButton, deleteButton;
        public TextView titleView;
        public FontAwesome notifyIcon;
        public TextView positionText;
        public LinearLayout leftLayout;
        public TextView notifyText;
        public RelativeLayout parentLayout;

        public LibraryViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.library_library_adapter_title);
            notifyButton = view.findViewById(R.id.library_library_adapter_notify);
            deleteButton = view.findViewById(R.id.library_library_adapter_delete);
            notifyText = view.findViewById(R.id.library_library_adapter_notify_text);
            notifyIcon = view.findViewById(R.id.library_library_adapter_notify_icon);
            parentLayout = view.findViewById(R.id.library_library_adapter_layout_parent);
            positionText = view.findViewById(R.id.library_library_adapter_postion);
            leftLayout = view.findViewById(R.id.library_library_adapter_layout_left);
        }
    }


}
