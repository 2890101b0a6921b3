/*
 * Abstract binding for a search box row, exposing its EditText and holding hint and icon strings
 * applied by the subclass's setters.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBoxBinding extends ViewDataBinding {
  public final EditText editText;

  public String mHint;

  public String mIconText;

  public SearchBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }

  public abstract void setHint(String hint);

  public abstract void setIconText(String iconText);
}
