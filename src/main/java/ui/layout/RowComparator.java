/*
 * Sorts int arrays in ascending order of their first element by subtracting the two values.
 */
package ui.layout;

import java.util.Comparator;

public class RowComparator implements Comparator<int[]> {
  @Override
  public int compare(int[] obj, int[] obj2) {
    return obj[0] - obj2[0];
  }

  public RowComparator(LayoutUtils layoutUtils) {}
  
}
