package equations;

public final class EnumOrdinal {
    private EnumOrdinal() {
    }

    /** Enum values are stored one above their ordinal, so that 0 can stand for none. */
    public static int ordinal(int value) {
        // For example, a stored 1 gives ordinal 0, and the stored 0 for none gives -1.
        return value - 1;
    }
}
