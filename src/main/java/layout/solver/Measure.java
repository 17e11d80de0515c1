package layout.solver;

/**
 * What the solver asks of a measure (behaviors stored one above their ordinal, dimensions and the
 * measure type) and what it gets back.
 */
public final class Measure {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measureType;
    /**
     * width, height and the baseline fields are filled in by the measure, which sets hasBaseline
     * only when baseline holds a real value.
     */
    public int width;
    public int height;
    public int baseline;
    public boolean hasBaseline;
    public boolean measuredNeedsSolverPass;
}
