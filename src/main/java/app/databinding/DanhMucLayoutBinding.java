/*
 * Abstract binding for the category layout, exposing four included item bindings as final fields
 * that the subclass supplies through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DanhMucLayoutBinding extends ViewDataBinding {
  public final DanhMucItemBinding itemThapNien;

  public final DanhMucItemBinding itemQuanSu;

  public final DanhMucItemBinding itemTamLinh;

  public final DanhMucItemBinding itemSinhTon;

  /**
   * homeDanhmucAll is accepted but not stored; only the four item bindings are kept.
   */
  public DanhMucLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeDanhmucAll, DanhMucItemBinding itemThapNien, DanhMucItemBinding itemQuanSu,
      DanhMucItemBinding itemTamLinh, DanhMucItemBinding itemSinhTon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemThapNien = itemThapNien;
    this.itemQuanSu = itemQuanSu;
    this.itemTamLinh = itemTamLinh;
    this.itemSinhTon = itemSinhTon;
  }
}
