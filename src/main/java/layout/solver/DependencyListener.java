package layout.solver;

/** Told when a node it depends on has changed. */
public interface DependencyListener {
    /**
     * source is the node that changed and is passed on to the listener.
     */
    void update(DependencyListener source);
}
