/*
 * Measures the Android view behind a layout widget and writes width, height and baseline into a
 * Measure record. measure turns each axis's behaviour into a MeasureSpec and reuses the widget's
 * last size when bit 256 of the owner's optimization level allows it. Otherwise it measures the
 * view, clamps the size to min and max, applies the dimension ratio, and remeasures with exact
 * specs if the size changed. The specs used are stored on the widget, and the Measure is flagged
 * when the result differs from the requested dimensions.
 */
package layout.solver;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import equations.EnumOrdinal;
import equations.EquationSystem;

import java.lang.ref.WeakReference;

import util.Checks;

import views.ConstraintParams;
import views.VirtualLayoutView;

import widgets.Anchor;
import widgets.LayoutHelperWidget;
import widgets.Widget;
import widgets.WidgetContainer;

public final class WidgetMeasurer {
    public final Object owner;
    public int endMargin;
    public int startMargin;
    /**
     * Holds the second ConstraintLayout, or, with the other constructor, a weak reference to the
     * widget.
     */
    public final Object widgetRef;
    public int orientation;
    public int bottomMargin;
    public int baselineMargin;
    /**
     * measure reads baselineMargin as the parent horizontal spec and orientation as the parent
     * vertical spec. It reads topMargin as horizontal padding and startMargin plus endMargin as
     * vertical padding.
     */
    public int topMargin;

    /**
     * True when newSpec is identical, or when it is EXACTLY at size after an AT_MOST or
     * UNSPECIFIED spec. Example: old AT_MOST 500, new EXACTLY 300 and size 300 give true, while
     * new EXACTLY 320 gives false.
     */
    public static boolean isSpecMatch(int oldSpec, int newSpec, int size) {
        if (oldSpec == newSpec) {
            return true;
        }
        int oldMode = View.MeasureSpec.getMode(oldSpec);
        View.MeasureSpec.getSize(oldSpec);
        int newMode = View.MeasureSpec.getMode(newSpec);
        int newSize = View.MeasureSpec.getSize(newSpec);
        if (newMode == 1073741824 && ((oldMode == View.MeasureSpec.AT_MOST || oldMode == 0) && size == newSize)) {
            return true;
        }
        return false;
    }

    public final void measure(Widget widget, Measure measure) {
        if (widget == null) {
            return;
        }
        // 8 is View.GONE, so a gone widget takes no space and its view is never measured.
        if (widget.visibility == 8) {
            measure.width = 0;
            measure.height = 0;
            measure.baseline = 0;
            return;
        }
        // A widget without a parent leaves measure untouched, so callers keep whatever values it
        // already held.
        if (widget.parent == null) {
            return;
        }
        int horizontalBehavior = measure.horizontalBehavior;
        int verticalBehavior = measure.verticalBehavior;
        int horizontalDimension = measure.horizontalDimension;
        int verticalDimension = measure.verticalDimension;
        int verticalPadding = this.startMargin + this.endMargin;
        int horizontalPadding = this.topMargin;
        View view = (View) widget.view;
        int horizontalOrdinal = EnumOrdinal.ordinal(horizontalBehavior);
        Anchor rightAnchor = widget.rightAnchor;
        Anchor leftAnchor = widget.leftAnchor;
        int horizontalSpec;
        // Ordinal 0 uses the given dimension exactly, and 1 and 2 start from WRAP_CONTENT (-2).
        // Ordinal 3 uses MATCH_PARENT (-1) with the anchor margins added to the padding.
        if (horizontalOrdinal != 0) {
            if (horizontalOrdinal == 1) {
                horizontalSpec = ViewGroup.getChildMeasureSpec(this.baselineMargin, horizontalPadding, -2);
            } else if (horizontalOrdinal != 2) {
                if (horizontalOrdinal != 3) {
                    // Any other ordinal leaves a spec of 0, which is UNSPECIFIED with size 0.
                    horizontalSpec = 0;
                } else {
                    int margins;
                    if (leftAnchor != null) {
                        margins = leftAnchor.margin + 0;
                    } else {
                        margins = 0;
                    }
                    // Example: padding 10 with left margin 8 and right margin 12 passes 30, so the
                    // child can take the parent's size less 30.
                    horizontalSpec = ViewGroup.getChildMeasureSpec(this.baselineMargin,
                            horizontalPadding + (rightAnchor != null ? margins + rightAnchor.margin : margins), -1);
                }
            } else {
                horizontalSpec = ViewGroup.getChildMeasureSpec(this.baselineMargin, horizontalPadding, -2);
                boolean matchWidth = widget.widthMatchMode == 1;
                int measureType = measure.measureType;
                // For measure types 1 and 2, the widget's current width is forced as EXACTLY
                // unless width match mode is 1, the view's height differs from the widget's, and
                // the widget is not resolved horizontally. Type 2 always forces it.
                if (measureType == 1 || measureType == 2) {
                    boolean sameHeight = view.getMeasuredHeight() == widget.getHeight();
                    if (measure.measureType == 2 || !matchWidth || (matchWidth && sameHeight) || widget.isResolvedHorizontally()) {
                        horizontalDimension = widget.getWidth();
                        horizontalSpec = View.MeasureSpec.makeMeasureSpec(horizontalDimension, 1073741824);
                    }
                }
            }
        } else {
            horizontalSpec = View.MeasureSpec.makeMeasureSpec(horizontalDimension, 1073741824);
        }
        int verticalOrdinal = EnumOrdinal.ordinal(verticalBehavior);
        int verticalSpec;
        if (verticalOrdinal != 0) {
            if (verticalOrdinal != 1) {
                if (verticalOrdinal != 2) {
                    if (verticalOrdinal != 3) {
                        verticalSpec = 0;
                    } else {
                        int orientation = this.orientation;
                        int margins;
                        if (leftAnchor != null) {
                            margins = widget.topAnchor.margin + 0;
                        } else {
                            margins = 0;
                        }
                        verticalSpec = ViewGroup.getChildMeasureSpec(orientation,
                                verticalPadding + (rightAnchor != null ? margins + widget.bottomAnchor.margin : margins), -1);
                    }
                } else {
                    verticalSpec = ViewGroup.getChildMeasureSpec(this.orientation, verticalPadding, -2);
                    boolean matchHeight = widget.heightMatchMode == 1;
                    int measureType = measure.measureType;
                    // Mirrors the horizontal case with height and width swapped and vertical
                    // resolution checked.
                    if (measureType == 1 || measureType == 2) {
                        boolean sameWidth = view.getMeasuredWidth() == widget.getWidth();
                        if (measure.measureType == 2 || !matchHeight || (matchHeight && sameWidth) || widget.isResolvedVertically()) {
                            verticalSpec = View.MeasureSpec.makeMeasureSpec(widget.getHeight(), 1073741824);
                        }
                    }
                }
            } else {
                verticalSpec = ViewGroup.getChildMeasureSpec(this.orientation, verticalPadding, -2);
            }
        } else {
            verticalSpec = View.MeasureSpec.makeMeasureSpec(verticalDimension, 1073741824);
        }
        Widget parentWidget = (WidgetContainer) widget.parent;
        Object owner = this.owner;
        // reuse the previous result when the view already fits the new specs
        if (parentWidget != null && Checks.hasFlag(((ConstraintLayout) owner).getOptimizationLevel(), 256) && view.getMeasuredWidth() == widget.getWidth()
                && view.getMeasuredWidth() < parentWidget.getWidth() && view.getMeasuredHeight() == widget.getHeight()
                && view.getMeasuredHeight() < parentWidget.getHeight() && view.getBaseline() == widget.baselineDistance
                && !widget.hasBaseline()
                && isSpecMatch(widget.lastHorizontalSpec, horizontalSpec, widget.getWidth())
                && isSpecMatch(widget.lastVerticalSpec, verticalSpec, widget.getHeight())) {
            // This cached path skips view.measure and leaves the stored specs as they were.
            measure.width = widget.getWidth();
            measure.height = widget.getHeight();
            measure.baseline = widget.baselineDistance;
            return;
        }
        // Behaviour 3 counts as match-constraint and 1 or 4 as wrap or fixed. A ratio applies only
        // on a match-constraint axis with a positive dimensionRatio.
        boolean horizontalMatchConstraint = horizontalBehavior == 3;
        boolean verticalMatchConstraint = verticalBehavior == 3;
        boolean verticalWrapOrFixed = verticalBehavior == 4 || verticalBehavior == 1;
        boolean horizontalWrapOrFixed = horizontalBehavior == 4 || horizontalBehavior == 1;
        boolean horizontalUsesRatio = horizontalMatchConstraint && widget.dimensionRatio > 0.0f;
        boolean verticalUsesRatio = verticalMatchConstraint && widget.dimensionRatio > 0.0f;
        if (view == null) {
            return;
        }
        ConstraintParams layoutParams = (ConstraintParams) view.getLayoutParams();
        int measureType = measure.measureType;
        int baseline;
        int width;
        int height;
        // When both axes are match-constraint with match mode 0 and the measure type is neither 1
        // nor 2, the view is not called. The result is zero size with baseline 0.
        if (measureType != 1 && measureType != 2 && horizontalMatchConstraint && widget.widthMatchMode == 0
                && verticalMatchConstraint && widget.heightMatchMode == 0) {
            baseline = 0;
            width = 0;
            height = 0;
        } else {
            // Helper widgets backed by a VirtualLayoutView are measured through measureHelper
            // instead of View.measure.
            if (view instanceof VirtualLayoutView && widget instanceof LayoutHelperWidget) {
                LayoutHelperWidget helperWidget = (LayoutHelperWidget) widget;
                ((VirtualLayoutView) view).measureHelper(helperWidget, horizontalSpec, verticalSpec);
            } else {
                view.measure(horizontalSpec, verticalSpec);
            }
            // Storing the specs lets the cache check in a later pass compare against them.
            widget.lastHorizontalSpec = horizontalSpec;
            widget.lastVerticalSpec = verticalSpec;
            widget.needsMeasure = false;
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            baseline = view.getBaseline();
            int minWidth = widget.minWidth;
            // Example: a measured width of 50 with minWidth 80 and maxWidth 120 becomes 80. A
            // limit of 0 or less is ignored.
            if (minWidth > 0) {
                width = Math.max(minWidth, measuredWidth);
            } else {
                width = measuredWidth;
            }
            int maxWidth = widget.maxWidth;
            if (maxWidth > 0) {
                width = Math.min(maxWidth, width);
            }
            int minHeight = widget.minHeight;
            if (minHeight > 0) {
                height = Math.max(minHeight, measuredHeight);
            } else {
                height = measuredHeight;
            }
            int maxHeight = widget.maxHeight;
            if (maxHeight > 0) {
                height = Math.min(maxHeight, height);
            }
            // The ratio is applied only while bit 1 is clear. Example: height 200 and ratio 1.5
            // give width (int)(300 + 0.5) = 300, and width 300 gives height (int)(200 + 0.5) =
            // 200.
            if (!Checks.hasFlag(((ConstraintLayout) owner).getOptimizationLevel(), 1)) {
                if (horizontalUsesRatio && verticalWrapOrFixed) {
                    width = (int) (height * widget.dimensionRatio + 0.5f);
                } else if (verticalUsesRatio && horizontalWrapOrFixed) {
                    height = (int) (width / widget.dimensionRatio + 0.5f);
                }
            }
            // If clamping or the ratio changed a size, that axis is remeasured EXACTLY at the new
            // size, and the view's final measured values are used.
            if (measuredWidth != width || measuredHeight != height) {
                if (measuredWidth != width) {
                    horizontalSpec = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
                }
                if (measuredHeight != height) {
                    verticalSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
                }
                view.measure(horizontalSpec, verticalSpec);
                widget.lastHorizontalSpec = horizontalSpec;
                widget.lastVerticalSpec = verticalSpec;
                widget.needsMeasure = false;
                width = view.getMeasuredWidth();
                height = view.getMeasuredHeight();
                baseline = view.getBaseline();
            }
        }
        boolean hasBaseline = baseline != -1;
        // The flag is set when the size differs from the requested dimensions, or below when a
        // reported baseline differs from the widget's stored one.
        measure.measuredNeedsSolverPass = width != measure.horizontalDimension || height != measure.verticalDimension;
        // needsBaseline in the layout params marks the baseline as present even when the view
        // reports -1.
        if (layoutParams.needsBaseline) {
            hasBaseline = true;
        }
        if (hasBaseline && baseline != -1 && widget.baselineDistance != baseline) {
            measure.measuredNeedsSolverPass = true;
        }
        measure.width = width;
        measure.height = height;
        measure.hasBaseline = hasBaseline;
        measure.baseline = baseline;
    }

    /**
     * This constructor leaves the spec and padding fields at 0.
     */
    public WidgetMeasurer(ConstraintLayout constraintLayout, ConstraintLayout widget) {
        this.owner = constraintLayout;
        this.widgetRef = widget;
    }

    /**
     * Each anchor's value is read from the equation system once, so later changes to the anchors
     * are not seen here.
     */
    public WidgetMeasurer(WidgetGroup group, Widget widget, EquationSystem system, int i) {
        this.owner = group;
        this.widgetRef = new WeakReference(widget);
        system.getClass();
        this.startMargin = EquationSystem.getValue(widget.leftAnchor);
        this.endMargin = EquationSystem.getValue(widget.topAnchor);
        this.topMargin = EquationSystem.getValue(widget.rightAnchor);
        this.bottomMargin = EquationSystem.getValue(widget.bottomAnchor);
        this.baselineMargin = EquationSystem.getValue(widget.baselineAnchor);
        this.orientation = i;
    }
}
