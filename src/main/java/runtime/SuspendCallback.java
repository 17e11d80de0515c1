package runtime;

/** What a suspend block hands its result on to. */
public interface SuspendCallback {
}
