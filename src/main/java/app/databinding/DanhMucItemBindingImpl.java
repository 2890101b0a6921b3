/*
 * Binds a title and an icon into an ImageView and a TextView inside a LinearLayout. Each setter
 * stores its value, sets its dirty bit and requests a rebind. executeBindings later takes the bits
 * and clears them under the lock, then pushes only the marked values into the views. The bits are
 * 0x2 for the title, 0x4 for the icon and 0x8 for a full refresh.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elvavia.truyenhd.R;

public class DanhMucItemBindingImpl extends DanhMucItemBinding {
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before any
   * bind runs.
   */
  public long mDirtyFlags = -1L;

  public final ImageView mboundView1;

  public final TextView mboundView2;

  public DanhMucItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects three views: index 0 is the root layout, 1 the image and 2 the text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  // Receives the views located by mapBindings
  private DanhMucItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((LinearLayout) bindings[0]).setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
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
    java.lang.String title = this.mTitle;
    android.graphics.drawable.Drawable icon = this.mIcon;

    // 0xc means the icon changed or a full refresh is due; for example, a later setTitle alone
    // leaves 0x2, which skips this branch.
    if ((dirtyFlags & 0xcL) != 0) {
      this.mboundView1.setImageDrawable(icon);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, title);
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
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public void setIcon(Drawable icon) {
    this.mIcon = icon;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public void setTitle(String title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is handled here, so values reach the views only through setIcon and setTitle.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
