package layout.solver;

/** A node that holds a plain value, such as a margin, rather than a position. */
public class ValueNode extends DependencyNode {
    /**
     * The node belongs to widgetRun, which the superclass keeps.
     */
    public ValueNode(WidgetRun widgetRun) {
        super(widgetRun);
    }
}
