/*
 * Renders TagParam items for a Spinner, both the closed selection and the drop-down list. Both go
 * through one bindView method, which getView and getDropDownView call with the strings "View" and
 * "DropDownView". Row views are reused with a SpinnerViewHolder stored in each view's tag, so
 * lookups by ID happen only when a row is first inflated. Drop-down rows highlight the row at
 * selectedPosition. The closed view's colors and background follow the theme string, and its
 * leading icon follows iconResId.
 */
package app.book.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.tag.TagParam;

import java.util.List;

public class TagSpinnerAdapter extends ArrayAdapter<TagParam> {

    public final Context context;
    public List<TagParam> items;
    public final int layoutResId;
    /**
     * A string resource shown in the FontAwesome icon of the closed view. Zero keeps the icon
     * hidden.
     */
    public int iconResId;
    public int selectedPosition = 0;
    /**
     * Compared with equals in bindView, so it must not be null. Only "light" and "home_ticket" are
     * matched by name; any other value gets the dark styling.
     */
    public String theme;

    public TagSpinnerAdapter(Context context, int layoutResId, List<TagParam> items, int iconResId, int selectedPosition, String theme) {
        super(context, layoutResId, items);
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        this.iconResId = iconResId;
        this.theme = theme;
    }

    public class SpinnerViewHolder {
        public TextView label;
        public RelativeLayout itemLayout;
        public FontAwesome dropdownIcon, icon;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return bindView(position, convertView, parent, "DropDownView");
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return bindView(position, convertView, parent, "View");
    }

    public View bindView(int position, View convertView, @NonNull ViewGroup parent, String action) {
        SpinnerViewHolder holder;
        // A null convertView means a new row, so it is inflated and its children are cached in its
        // tag. Otherwise the tag set here earlier already holds them.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutResId, parent, false);

            holder = new SpinnerViewHolder();
            holder.label = convertView.findViewById(R.id.home_truyendich_spinner_adapter_text);
            holder.itemLayout = convertView.findViewById(R.id.home_truyendich_spinner_adapter_layout);
            holder.icon = convertView.findViewById(R.id.home_truyendich_spinner_adapter_icon);
            holder.dropdownIcon = convertView.findViewById(R.id.home_truyendich_spinner_adapter_dropdown);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        TagParam item = items.get(position);
        // A null item returns the row without binding it, so the row keeps whatever it was
        // inflated or last bound with.
        if (item != null) {
            holder.label.setText(item.getName());
            // Hidden first on every bind, so a reused row shows the icon only when the closed-view
            // branch below turns it back on.
            holder.icon.setVisibility(View.GONE);

            if (action.equals("DropDownView")) {
                holder.dropdownIcon.setVisibility(View.GONE);

                int dp1_5 = context.getResources().getDimensionPixelSize(R.dimen.dp8);
                holder.label.setPadding(0, dp1_5, 0, dp1_5);

                // Rows other than the selected one take the theme_background2 attribute. If it
                // resolves to a resource, that resource becomes the background; otherwise its data
                // is used as a raw color. Example: with selectedPosition 0, row 0 gets the
                // spinner_selected drawable and white text, and rows 1 onward get the theme
                // colors.
                if (position != selectedPosition) {
                    TypedValue background = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.theme_background2, background, true);
                    if (background.resourceId != 0) {
                        holder.itemLayout.setBackgroundResource(background.resourceId);
                    } else {
                        holder.itemLayout.setBackgroundColor(background.data);
                    }

                    TypedValue colorPrimary = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.theme_color2, colorPrimary, true);
                    holder.label.setTextColor(colorPrimary.data);
                } else {
                    holder.itemLayout.setBackgroundResource(R.drawable.spinner_selected);
                    holder.label.setTextColor(context.getResources().getColor(R.color.white));
                }
            } else if (action.equals("View")) {
                if (iconResId != 0) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setText(iconResId);
                }

                int dp1_5 = context.getResources().getDimensionPixelSize(R.dimen.dp6);
                int dp6 = context.getResources().getDimensionPixelSize(R.dimen.dp12);
                // Padding is dp12 on the left and dp6 on the other three sides.
                holder.itemLayout.setPadding(dp6, dp1_5, dp1_5, dp1_5);

                if (theme.equals("light")) {
                    TypedValue colorPrimary = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.theme_color1, colorPrimary, true);
                    holder.label.setTextColor(colorPrimary.data);
                    holder.dropdownIcon.setTextColor(colorPrimary.data);
                } else if (theme.equals("home_ticket")) {
                    holder.label.setTextColor(Color.parseColor("#5b5b5b"));
                    holder.dropdownIcon.setTextColor(Color.parseColor("#5b5b5b"));
                    holder.icon.setTextColor(Color.parseColor("#5b5b5b"));
                } else {
                    holder.dropdownIcon.setTextColor(context.getResources().getColor(R.color.white));
                    holder.label.setTextColor(context.getResources().getColor(R.color.white));
                    holder.itemLayout.setBackgroundResource(R.drawable.spinner_dark_default);
                }
            }
        }

        return convertView;
    }
}
