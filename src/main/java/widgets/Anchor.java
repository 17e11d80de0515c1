package widgets;

/** One side of a widget: its margin and the position the solver found for it. */
public class Anchor {
    public int margin;
    /**
     * A float that EquationSystem.getValue rounds to a whole pixel.
     */
    public float position;
}
