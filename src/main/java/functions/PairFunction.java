package functions;

/** A function of two arguments. */
public interface PairFunction {
    /**
     * Both arguments and the result are untyped, so callers must cast.
     */
    Object invoke(Object obj, Object obj2);
}
