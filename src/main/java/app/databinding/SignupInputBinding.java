/*
 * Abstract binding for a sign-up input row, with an EditText field and hint and icon strings that
 * the subclass's setters store and apply.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class SignupInputBinding extends ViewDataBinding {
  public final EditText editText;

  public String mHint;

  public String mIconText;

  public SignupInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }

  public abstract void setHint(String hint);

  public abstract void setIconText(String iconText);
}
