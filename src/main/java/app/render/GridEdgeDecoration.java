package app.render;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads spacing across a grid's columns so every column loses the same width.
 */
public class GridEdgeDecoration extends RecyclerView.ItemDecoration {
  
  public int spanCount;
  public int spacing;
  public boolean includeEdge;
  
  public GridEdgeDecoration(int spanCount, int spacing, boolean includeEdge) {
    this.spanCount = spanCount;
    this.spacing = spacing;
    this.includeEdge = includeEdge;
  }
  
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view); // item position
    int column = position % spanCount; // item column
    
    if (includeEdge) {
      // Example with spanCount 3, spacing 12: left is 12, 8, 4 and right is 4, 8, 12, so each
      // column loses 16.
      outRect.left = spacing - (column * spacing / spanCount); // spacing - column * ((1f / spanCount) * spacing)
      outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
      
      if (position < spanCount) { // top edge
        outRect.top = spacing;
      }
      outRect.bottom = spacing; // item bottom
    } else {
      // Same example without edges: left is 0, 4, 8 and right is 8, 4, 0.
      outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
      outRect.right = spacing - ((column + 1) * spacing / spanCount); // spacing - (column + 1) * ((1f /    spanCount) * spacing)
      if (position >= spanCount) {
        outRect.top = spacing; // item top
      }
      
    }
  }
  
}
