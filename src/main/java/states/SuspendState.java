package states;

/** Marks a suspend block that has not finished yet. */
public enum SuspendState {
    /**
     * The only constant, and it is compared by identity.
     */
    COROUTINE_SUSPENDED
}
