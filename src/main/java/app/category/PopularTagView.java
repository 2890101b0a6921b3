/*
 * A single popular-tag cell. It inflates its own layout, shows the name and an optional font icon,
 * and forwards taps to a tag listener with the given position and list.
 */
package app.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.tag.TagParam;

import app.keyword.TagTaxonomyClickListener;

import java.util.List;

public class PopularTagView extends LinearLayout {

    public PopularTagView(Context context, String name, int icon, int position, List<TagParam> list) {
        super(context);
        // With attachToRoot true, the inflated views become children of this LinearLayout, which
        // is why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.home_category_adapter, this, true);
        TextView textView = (TextView) findViewById(R.id.home_category_adapter_textview);
        textView.setText(name);
        FontAwesome awesome = (FontAwesome) findViewById(R.id.home_category_adapter_icon);

        if (icon == 0) {
            awesome.setVisibility(GONE);
        } else {
            // icon is a string resource ID; setText(int) shows that resource's text in the
            // FontAwesome view.
            awesome.setText(icon);
            awesome.setVisibility(VISIBLE);
        }

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.home_category_adapter_layout);
        // Only the inner layout is clickable; taps elsewhere on this outer view do nothing.
        linearLayout.setOnClickListener(new TagTaxonomyClickListener(context, position, list));
    }
}
