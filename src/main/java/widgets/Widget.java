/*
 * Holds what the layout solver knows of one view: the view, its parent, anchors for each side and
 * the baseline, size and its limits, match modes, the last specs, and whether each direction is
 * resolved.
 */
package widgets;

/** A view as the layout solver sees it. */
public class Widget {
    public String name;
    public Object view;
    public Widget parent;
    public int visibility;
    public final Anchor leftAnchor = new Anchor();
    public final Anchor topAnchor = new Anchor();
    public final Anchor rightAnchor = new Anchor();
    public final Anchor bottomAnchor = new Anchor();
    public final Anchor baselineAnchor = new Anchor();
    public int width;
    public int height;
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    public float dimensionRatio;
    public int widthMatchMode;
    public int heightMatchMode;
    public int baselineDistance;
    public boolean resolvedHorizontally;
    public boolean resolvedVertically;
    public int lastHorizontalSpec;
    public int lastVerticalSpec;
    /**
     * Starts true, so a new widget counts as needing measurement until something clears it.
     */
    public boolean needsMeasure = true;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isResolvedHorizontally() {
        return resolvedHorizontally;
    }

    public boolean isResolvedVertically() {
        return resolvedVertically;
    }

    /**
     * A distance of 0 or less means no baseline: 0 gives false, 12 gives true.
     */
    public boolean hasBaseline() {
        return baselineDistance > 0;
    }
}
