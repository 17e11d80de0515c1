package layout.solver;

/** A group of widgets that is measured together. */
public class WidgetGroup {
}
