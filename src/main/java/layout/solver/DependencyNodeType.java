/*
 * Turns a dependency node's stored kind into its name for printing. Kinds are stored one above
 * their ordinal, so 0, negatives and numbers past 8 all fall to the default.
 */
package layout.solver;

public final class DependencyNodeType {
    private DependencyNodeType() {
    }

    /** The name of a dependency node's kind, stored one above its ordinal. */
    public static String name(int type) {
        // For example, type 4 is ordinal 3 (EnumOrdinal.ordinal(4)), which gives "LEFT".
        switch (type) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "HORIZONTAL_DIMENSION";
            case 3:
                return "VERTICAL_DIMENSION";
            case 4:
                return "LEFT";
            case 5:
                return "RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "BASELINE";
            default:
                // This is the four-letter text, not a null reference.
                return "null";
        }
    }
}
