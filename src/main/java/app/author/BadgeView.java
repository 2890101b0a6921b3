/*
 * A horizontal layout that inflates the single-badge layout into itself and sets the given
 * drawable resource as the background of the badge image.
 */
package app.author;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvavia.truyenhd.R;

public class BadgeView extends LinearLayout {

    public BadgeView(Context context, int drawableResource) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.author_badge_adapter,this,true);

        ImageView imageView = findViewById(R.id.author_badge_adapter_imageview);
        imageView.setBackgroundResource(drawableResource);

    }
}
