package views;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Layout params of a view in a ConstraintLayout, with whether the solver needs its baseline. */
public class ConstraintParams extends ConstraintLayout.LayoutParams {
    /**
     * False by default; the solver reads it to decide whether to fetch the view's baseline.
     */
    public boolean needsBaseline;

    public ConstraintParams(int width, int height) {
        super(width, height);
    }
}
