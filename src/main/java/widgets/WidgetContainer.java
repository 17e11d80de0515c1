package widgets;

/** A widget that holds other widgets. */
public class WidgetContainer extends Widget {
}
