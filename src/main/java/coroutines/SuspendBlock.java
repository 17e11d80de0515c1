package coroutines;

import runtime.SuspendCallback;

/**
 * A suspendable block of code: create binds a new instance to a callback, invokeSuspend runs it.
 */
public abstract class SuspendBlock implements SuspendCallback {
    /**
     * Receives the block's result; set once in the constructor.
     */
    public final SuspendCallback callback;

    public SuspendBlock(SuspendCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns a new instance bound to callback rather than reusing this one.
     */
    public abstract SuspendCallback create(Object obj, SuspendCallback callback);

    public abstract Object invokeSuspend(Object obj);
}
