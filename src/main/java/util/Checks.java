package util;

import kotlin.ResultKt;

public final class Checks {
    private Checks() {
    }

    /** Throws the failure that a result carries; any other value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** True when every bit of flag is set in level. */
    public static boolean hasFlag(int level, int flag) {
        // For example, hasFlag(0b110, 0b010) is true. A flag of 0 always passes.
        return (level & flag) == flag;
    }
}
