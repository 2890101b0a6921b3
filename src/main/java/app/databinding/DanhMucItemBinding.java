/*
 * Abstract binding for a category item view, holding a title string and an icon drawable that the
 * subclass's setters store and then push to the views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DanhMucItemBinding extends ViewDataBinding {
  public String mTitle;

  public Drawable mIcon;

  public DanhMucItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIcon(Drawable icon);

  public abstract void setTitle(String title);
}
