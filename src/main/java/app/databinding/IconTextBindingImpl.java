/*
 * Binds an icon string and a title string into a FontAwesome view and a TextView. Each setter
 * stores its value, marks bit 0x1 for the icon or 0x2 for the title, notifies listeners and
 * requests a rebind. executeBindings takes a snapshot of the bits, clears them under the lock and
 * writes only the marked texts. Bit 0x4 marks a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;

public class IconTextBindingImpl extends IconTextBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The content view has no binding expression, so it is found by id and placed in slot 3.
    sViewsWithIds.put(com.facebook.login.R.id.content, 3);
  }

  public long mDirtyFlags = -1L;

  public IconTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // Receives the views located by mapBindings
  private IconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the FontAwesome icon, 2 the title and 3 the content view; slot 0 is the root
    // layout.
    super(bindingComponent, root, 0, (TextView) bindings[3], (FontAwesome) bindings[1], (TextView) bindings[2]);
    this.iconView.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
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
    java.lang.String iconText = this.mIconText;
    java.lang.String titleText = this.mTitleText;

    // 0x5 means the icon changed or a full refresh is due; for example, after setTitleText alone
    // the flags are 0x2 and the icon is left untouched.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.iconView, iconText);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, titleText);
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
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setTitleText(String titleText) {
    this.mTitleText = titleText;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public void setIconText(String iconText) {
    this.mIconText = iconText;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the typed setters are the only way in.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
