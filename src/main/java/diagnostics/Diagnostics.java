package diagnostics;

import kotlinx.coroutines.internal.o_2;

public final class Diagnostics {
    /** The trace that the web and capture code report to. */
    public static final o_2 handler = new o_2();

    private Diagnostics() {
    }
}
