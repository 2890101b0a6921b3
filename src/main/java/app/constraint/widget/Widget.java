package app.constraint.widget;

/**
 * One widget of a constraint layout: its size behaviour on each axis (3 = sized by its
 * constraints), its size, ratio and baseline.
 */
public class Widget {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int width;
    public int height;
    public float dimensionRatio;
    public int[] matchConstraintDefaults = new int[2];
    public boolean hasBaseline;
    public int baselineDistance;

    public int getHorizontalBehavior() {
        return horizontalBehavior;
    }

    public int getVerticalBehavior() {
        return verticalBehavior;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBaselineDistance(int baselineDistance) {
        this.baselineDistance = baselineDistance;
    }
}
