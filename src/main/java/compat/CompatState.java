package compat;

/** Shared state of the compat helpers. */
public final class CompatState {
    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    public static final CompatState instance = new CompatState();

    private CompatState() {
    }
}
