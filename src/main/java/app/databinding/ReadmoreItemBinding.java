/*
 * Abstract data-binding base for a read-more row that exposes its container and label views and
 * declares the text setter a subclass binds into the label.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elvavia.truyenhd.truyenhd.FontAwesome;

public abstract class ReadmoreItemBinding extends ViewDataBinding {

public final RelativeLayout container;
public final TextView label;
/**
 * Holds the last value given to setText; the subclass reads it when it binds the label.
 */
public String mText;

    public ReadmoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout container
        , RelativeLayout userAboutItemLeft
        , TextView userAboutItemReadmore
        , TextView label
        , FontAwesome selriLiaAdapterNumber
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }

    /**
     * The shown subclass stores the text and schedules a rebind instead of writing the label
     * directly.
     */
    public abstract void setText(String mText);
}
