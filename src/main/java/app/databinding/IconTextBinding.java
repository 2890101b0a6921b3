/*
 * Abstract binding for an icon-plus-title row: a FontAwesome view shows the icon text and a
 * TextView shows the title, each set through an abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elvavia.truyenhd.truyenhd.FontAwesome;

public abstract class IconTextBinding extends ViewDataBinding {
  public final FontAwesome iconView;

  public final TextView titleView;

  public String mIconText;

  public String mTitleText;

  /**
   * The content TextView is received but not stored.
   */
  public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, FontAwesome iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }

  public abstract void setIconText(String iconText);

  public abstract void setTitleText(String titleText);
}
