package equations;

import widgets.Anchor;

/** The system of equations that solves anchor positions. */
public class EquationSystem {

    /** The anchor's solved position, rounded to the nearest whole pixel. */
    public static int getValue(Anchor anchor) {
        // Adding 0.5 before truncating rounds non-negative positions half up: 2.5 gives 3 and 2.4
        // gives 2.
        return (int) (anchor.position + 0.5f);
    }
}
