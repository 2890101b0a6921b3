package app.render;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
  
  public int spanCount;
  public int spacing;
  
  public GridSpacingDecoration(int spanCount, int spacing) {
    this.spanCount = spanCount;
    this.spacing = spacing;
  }
  
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    int totalItem = state.getItemCount();
    
    int left = spacing / 2;
    int bottom = spacing;
    int right = spacing / 2;
    
    //  Đối với item ở hàng đầu tiên     thì không có [left]
    if (position < spanCount) {
      left = 0;
    }
    //  Đối với item ở cột cuối cùng thì không có [bottom]
    if ((position + 1) % spanCount == 0) {
      bottom = 0;
    }
    //  Đối với item ở dòng cuối   cùng thì không có [right]
    int last_row = totalItem % spanCount;
    if (last_row == 0) {
      // An exact multiple leaves 0, so a full final row counts as spanCount.
      last_row = spanCount;
    }
    if (position + last_row >= totalItem) {
      right = 0;
    }
    //Nếu nằm giữa row thì ko bottom
    if (position % spanCount != 0 && spanCount >= 2 && bottom != 0) {
      bottom = 0;
    }
    
    outRect.left = left;
    outRect.right = right;
    outRect.bottom = bottom;
    // Top is always zero, so vertical gaps come only from bottom.
    outRect.top = 0;
  }
}
