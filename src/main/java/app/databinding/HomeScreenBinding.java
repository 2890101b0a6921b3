/*
 * Abstract binding for the home screen that keeps fourteen read-more item bindings as final
 * fields. The constructor receives each item with its title view, plus a circular image and a
 * navigation view, but stores only the item bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HomeScreenBinding extends ViewDataBinding {
  /**
   * item1 to item14 follow the constructor's parameter order, and each is assigned once.
   */
  public final ReadmoreItemBinding item1;

  public final ReadmoreItemBinding item2;

  public final ReadmoreItemBinding item3;

  public final ReadmoreItemBinding item4;

  public final ReadmoreItemBinding item5;

  public final ReadmoreItemBinding item6;

  public final ReadmoreItemBinding item7;

  public final ReadmoreItemBinding item8;

  public final ReadmoreItemBinding item9;

  public final ReadmoreItemBinding item10;

  public final ReadmoreItemBinding item11;

  public final ReadmoreItemBinding item12;

  public final ReadmoreItemBinding item13;

  public final ReadmoreItemBinding item14;

  /**
   * Parameters alternate between an item binding and its title TextView for items 1 to 14; the
   * titles, circleImage and navigation are not kept on this class.
   */
  public HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ReadmoreItemBinding item1, TextView item1Title, ReadmoreItemBinding item2,
      TextView item2Title, ReadmoreItemBinding item3, TextView item3Title,
      ReadmoreItemBinding item4, TextView item4Title, ReadmoreItemBinding item5,
      TextView item5Title, ReadmoreItemBinding item6, TextView item6Title,
      ReadmoreItemBinding item7, TextView item7Title, ReadmoreItemBinding item8,
      TextView item8Title, ReadmoreItemBinding item9, TextView item9Title,
      ReadmoreItemBinding item10, TextView item10Title, ReadmoreItemBinding item11,
      TextView item11Title, ReadmoreItemBinding item12, TextView item12Title,
      ReadmoreItemBinding item13, TextView item13Title, ReadmoreItemBinding item14,
      TextView item14Title, CircleImageView circleImage, View navigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.item10 = item10;
    this.item11 = item11;
    this.item12 = item12;
    this.item13 = item13;
    this.item14 = item14;
  }
}
