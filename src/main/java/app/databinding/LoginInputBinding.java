/*
 * Abstract binding for a login input row, exposing its EditText and holding hint and icon strings
 * that the subclass's setters store and apply.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class LoginInputBinding extends ViewDataBinding {
  public final EditText editText;

  public String mHint;

  public String mIconText;

  public LoginInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }

  public abstract void setHint(String hint);

  public abstract void setIconText(String iconText);
}
