package views;

import android.content.Context;
import android.view.View;

import widgets.LayoutHelperWidget;

/** A view that lays out other views; its helper widget asks it for its size. */
public class VirtualLayoutView extends View {
    public VirtualLayoutView(Context context) {
        super(context);
    }

    /** Measures this view by the given specs on behalf of helper. */
    public void measureHelper(LayoutHelperWidget helper, int widthMeasureSpec, int heightMeasureSpec) {
        // helper is not used here. The resulting size is read afterwards through getMeasuredWidth
        // and getMeasuredHeight.
        measure(widthMeasureSpec, heightMeasureSpec);
    }
}
