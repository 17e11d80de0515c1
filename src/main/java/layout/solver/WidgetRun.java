package layout.solver;

import widgets.Widget;

/**
 * The solving pass of one widget along one direction. The base run derives nothing from the nodes
 * that hand over to it; subclasses resolve them.
 */
public class WidgetRun implements DependencyListener {
    public final Widget widget;

    /**
     * Each run is bound to one widget for its whole life.
     */
    public WidgetRun(Widget widget) {
        this.widget = widget;
    }

    @Override
    public void update(DependencyListener source) {
    }
}
