package widgets;

/** The widget of a view that lays out other views (a VirtualLayoutView). */
public class LayoutHelperWidget extends Widget {
}
