/*
 * Holds a shared match-parent margin layout parameter, a LinearLayoutManager reference, and a
 * recursive check for running layout transitions.
 */
package ui.layout;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LayoutUtils {
  
  /**
   * -1 is MATCH_PARENT for both width and height, and the static block zeroes the margins. This
   * single static instance is shared wherever it is used.
   */
  public static final ViewGroup.MarginLayoutParams MATCH_PARENT_PARAMS = new ViewGroup.MarginLayoutParams(-1, -1);
  public LinearLayoutManager layoutManager;

  static {
    MATCH_PARENT_PARAMS.setMargins(0, 0, 0, 0);
  }
  
  public LayoutUtils(LinearLayoutManager lm) {
    this.layoutManager = lm;
  }

  // Checks the view and all its descendants for a running layout-changing transition
  public static boolean hasRunningLayoutTransition(View view) {
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      LayoutTransition layoutTransition = group.getLayoutTransition();
      if (layoutTransition != null && layoutTransition.isChangingLayout()) {
        return true;
      }
      int childCount = group.getChildCount();
      // Searches depth-first over the children and stops at the first running transition; views
      // that are not groups return false.
      for (int i = 0; i < childCount; i++) {
        if (hasRunningLayoutTransition(group.getChildAt(i))) {
          return true;
        }
      }
    }
    return false;
  }
  
}
