package diagnostics;

public final class Diagnostics {
    /** The trace that the web and capture code report to. */
    public static final Trace trace = new Trace();

    /**
     * Holds only the shared trace; the private constructor blocks instantiation.
     */
    private Diagnostics() {
    }
}
