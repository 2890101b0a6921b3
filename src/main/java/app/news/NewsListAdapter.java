/*
 * Binds a list of news items to rows inflated from notify_list_adapter, with a single view type.
 * Each holder looks up its title, time, comment and icon views once. Binding fills the texts and
 * picks the icon background from the item's color code.
 */
package app.news;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.zztrashicon.notify.HomeNewsParamLists;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<HomeNewsParamLists> items;

    public NewsListAdapter(Context context, List<HomeNewsParamLists> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context, not the parent's, and attachToRoot is false
        // because RecyclerView adds the view itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.notify_list_adapter, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder viewHolder = (NewsViewHolder) holder;
        HomeNewsParamLists news = items.get(position);

        // The title is parsed as HTML, so its tags show as styled text rather than literal markup.
        viewHolder.title.setText(Html.fromHtml(news.getTitle()));
        viewHolder.time.setText(news.getTime());
        // Appending "" makes the value a String, so setText shows it as text rather than, for an
        // int, looking it up as a string resource id.
        viewHolder.comment.setText(news.getComment()  + "");

        // Codes 1 to 4 select the info, default, warning and danger circles. Any other value, 0
        // included, gets the success circle. Example: color 3 shows the warning circle.
        switch (news.getColor()) {
            case 1:
                viewHolder.icon.setBackgroundResource(R.drawable.circle_info_sms_system);
                break;
            case 2:
                viewHolder.icon.setBackgroundResource(R.drawable.circle_default_sms_system);
                break;
            case 3:
                viewHolder.icon.setBackgroundResource(R.drawable.circle_warning_sms_system);
                break;
            case 4:
                viewHolder.icon.setBackgroundResource(R.drawable.circle_danger_sms_system);
                break;
            default:
                viewHolder.icon.setBackgroundResource(R.drawable.circle_success_sms_system);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return items != null ? items.size() : 0;
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        public TextView title, time, comment;
        public ImageView icon;

        public NewsViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.sms_bqt_adapter_title);
            time = (TextView) view.findViewById(R.id.sms_bqt_adapter_time);
            comment = (TextView) view.findViewById(R.id.sms_bqt_adapter_comment);
            icon = (ImageView) view.findViewById(R.id.sms_bqt_adapter_icon);
        }
    }
}
