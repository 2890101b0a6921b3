/*
 * Abstract data-binding base for an item row, which keeps the row's title view as a public field
 * for the subclass and for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elvavia.truyenhd.truyenhd.FontAwesome;

public abstract class AboutItemBinding extends ViewDataBinding {

public final TextView title;

    /**
     * Of the views passed in, only the title is stored.
     */
    public AboutItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout userAboutItemLeft
        , TextView title
        , FontAwesome selriLiaAdapterNumber
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
}
