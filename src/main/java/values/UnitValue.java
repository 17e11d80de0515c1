package values;

/** The one value of a call that gives nothing back. */
public final class UnitValue {
    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    public static final UnitValue instance = new UnitValue();

    private UnitValue() {
    }
}
