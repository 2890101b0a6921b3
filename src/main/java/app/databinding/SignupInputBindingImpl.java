/*
 * Binds an icon string and a hint into a sign-up input row. setHint marks 0x1, setIconText marks
 * 0x4 and invalidateAll marks 0x8. Each of these requests a rebind, and executeBindings reads and
 * zeroes the mask under the lock before writing the marked values.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;

public class SignupInputBindingImpl extends SignupInputBinding {
  /**
   * The initial all-ones value is overwritten with 0x8 by the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public final FontAwesome mboundView1;

  public final TextView mboundView2;

  public SignupInputBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  // Receives the views located by mapBindings
  private SignupInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // mapBindings finds four views in slots 0 to 3: the root layout, the icon, the hint TextView
    // and the EditText.
    super(bindingComponent, root, 0, (EditText) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.mboundView1 = (FontAwesome) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    editText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String hint = this.mHint;
    java.lang.String iconText = this.mIconText;

    // After a full refresh the mask is 0x8, so all three branches run; after setIconText alone it
    // is 0x4, so only this branch runs.
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, iconText);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.mboundView2.setHint(hint);
    }
    // Clears the EditText's text on each full refresh, since neither setter sets 0x2.
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.editText, null);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public void setIconText(String iconText) {
    this.mIconText = iconText;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public void setHint(String hint) {
    this.mHint = hint;
    // ORing keeps other pending bits; for example, 0x4 from an earlier setIconText becomes 0x5,
    // and both updates apply on the next pass.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
