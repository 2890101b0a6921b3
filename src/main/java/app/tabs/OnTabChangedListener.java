/*
 * Declares a single callback method that receives two tab positions.
 */
package app.tabs;

public interface OnTabChangedListener {
    void onPositionChanged(int position1, int position2);
}
