/*
 * Builds the category grid from four included item layouts and fills each with a fixed two-line
 * title and a drawable. The constructor maps the views, links each item as a contained binding and
 * invalidates. executeBindings then sets the item contents on a full refresh and flushes each
 * child's own pending work. Dirty state is tracked both here, as bit 0x10, and in each child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvavia.truyenhd.R;

import androidx.appcompat.content.res.AppCompatResources;

public class DanhMucLayoutBindingImpl extends DanhMucLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // There are eight binding slots: 0 is the root, 1 and 2 the inner rows, 3 to 6 the included
    // items and 7 the layout found only by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Row 1 hosts the included items stored in slots 3 and 4; row 2 hosts slots 5 and 6.
    sIncludes.setIncludes(1, new String[]{"home_danhmuc_item", "home_danhmuc_item"}, new int[]{3, 4}, new int[]{R.layout.home_danhmuc_item, R.layout.home_danhmuc_item});
    sIncludes.setIncludes(2, new String[]{"home_danhmuc_item", "home_danhmuc_item"}, new int[]{5, 6}, new int[]{R.layout.home_danhmuc_item, R.layout.home_danhmuc_item});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.home_danhmuc_all, 7);
  }

  public long mDirtyFlags = -1L;

  public DanhMucLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  // Receives the views located by mapBindings
  private DanhMucLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: slot 4 is itemThapNien, 6 is itemQuanSu, 3 is
    // itemTamLinh and 5 is itemSinhTon.
    super(bindingComponent, root, 4, (LinearLayout) bindings[7], (DanhMucItemBinding) bindings[4],
        (DanhMucItemBinding) bindings[6], (DanhMucItemBinding) bindings[3], (DanhMucItemBinding) bindings[5]);
    // Linking each child makes its rebind requests go through this binding.
    if (this.itemThapNien != null) {
      setContainedBinding(this.itemThapNien);
    }
    if (this.itemQuanSu != null) {
      setContainedBinding(this.itemQuanSu);
    }
    if (this.itemTamLinh != null) {
      setContainedBinding(this.itemTamLinh);
    }
    if (this.itemSinhTon != null) {
      setContainedBinding(this.itemSinhTon);
    }
    ((LinearLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    ((LinearLayout) bindings[2]).setTag(null);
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
    // The fixed titles and icons are set only after a full invalidation
    if ((dirtyFlags & 0x10L) != 0) {
      // The newline splits each title over two lines, and the icons are resolved from the root
      // view's context on every full refresh.
      this.itemThapNien.setTitle("Cận Đại\nThập Niên");
      this.itemThapNien.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.png_thapnien));
      this.itemQuanSu.setTitle("Lịch Sử\nQuân Sự");
      this.itemQuanSu.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.png_quansu));
      this.itemTamLinh.setTitle("Tâm Linh\nLinh Dị");
      this.itemTamLinh.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.png_mandala));
      this.itemSinhTon.setTitle("Sinh Tồn\nTận Thế");
      this.itemSinhTon.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.png_zombie));
    }
    // Runs after the setters above, so the dirty bits they just set are applied in this same pass.
    executeBindingsOn(this.itemTamLinh);
    executeBindingsOn(this.itemThapNien);
    executeBindingsOn(this.itemSinhTon);
    executeBindingsOn(this.itemQuanSu);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Any child with unapplied changes counts as pending for the whole layout.
    if (itemTamLinh.hasPendingBindings()) {
      return true;
    }
    if (itemThapNien.hasPendingBindings()) {
      return true;
    }
    if (itemSinhTon.hasPendingBindings()) {
      return true;
    }
    if (itemQuanSu.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
    }
    // Each child gets its own full-refresh bit, so both of its views are rewritten on the next
    // pass.
    itemTamLinh.invalidateAll();
    itemThapNien.invalidateAll();
    itemSinhTon.invalidateAll();
    itemQuanSu.invalidateAll();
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
