package tables;

/** Defaults that every table shares, made once by the first table. */
public class TableDefaults {
    /**
     * Null until a table assigns it; nothing in this class creates it.
     */
    public static TableDefaults instance;
}
