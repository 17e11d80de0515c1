/*
 * A node in a constraint-resolution graph that holds one integer position. It resolves only once
 * all its dependencies are resolved. resolve stores the value and updates each listener, and the
 * listeners re-run their own checks, so values spread through the graph. A node with exactly one
 * non-value dependency takes that dependency's value plus a margin, optionally derived from a
 * ValueNode.
 */
package layout.solver;

import java.util.ArrayList;
import java.util.Iterator;

public class DependencyNode implements DependencyListener {

    public final ArrayList dependencies = new ArrayList();

    public final ArrayList listeners = new ArrayList();

    /**
     * When this is set, update recomputes margin as this ValueNode's value times multiplier.
     */
    public ValueNode dependency = null;

    public boolean updated = false;

    public boolean inverted = false;

    public WidgetRun target = null;

    public boolean resolved = false;

    public int value;

    public int type = 1;

    public final WidgetRun owner;
    public int margin;
    public int multiplier = 1;

    public DependencyNode(WidgetRun widgetRun) {
        this.owner = widgetRun;
    }

    @Override
    public final void update(DependencyListener source) {
        ArrayList arrayList = this.dependencies;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Returns early while any dependency is unresolved, leaving updated false.
            if (!((DependencyNode) it.next()).resolved) {
                return;
            }
        }
        this.updated = true;
        DependencyListener listener = this.target;
        if (listener != null) {
            listener.update(this);
        }
        // Inverted nodes leave resolution to the owning run.
        if (this.inverted) {
            this.owner.update(this);
            return;
        }
        Iterator it2 = arrayList.iterator();
        DependencyNode next = null;
        int count = 0;
        while (it2.hasNext()) {
            DependencyNode node = (DependencyNode) it2.next();
            if (!(node instanceof ValueNode)) {
                count++;
                next = node;
            }
        }
        // Example: one plain dependency at 40, a ValueNode at 8 and multiplier -1 give margin -8
        // and resolve(32). With two plain dependencies nothing resolves here.
        if (next != null && count == 1 && next.resolved) {
            ValueNode valueNode = this.dependency;
            if (valueNode != null) {
                if (!valueNode.resolved) {
                    return;
                } else {
                    margin = valueNode.value * this.multiplier;
                }
            }
            resolve(next.value + margin);
        }
        DependencyListener targetListener = this.target;
        if (targetListener != null) {
            targetListener.update(this);
        }
    }

    public final void addListener(DependencyListener listener) {
        this.listeners.add(listener);
        // A listener added after resolution is updated at once, so it does not miss the value.
        if (this.resolved) {
            listener.update(listener);
        }
    }

    /**
     * margin, multiplier, type, dependency and target keep their values across reset.
     */
    public final void reset() {
        this.dependencies.clear();
        this.listeners.clear();
        this.resolved = false;
        this.value = 0;
        this.updated = false;
        this.inverted = false;
    }

    public void resolve(int i) {
        // Only the first value sticks, and later calls are ignored even with a different value.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = i;
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            DependencyListener listener = (DependencyListener) it.next();
            listener.update(listener);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.owner.widget.name);
        sb.append(":");
        sb.append(DependencyNodeType.name(this.type));
        sb.append("(");
        sb.append(this.resolved ? Integer.valueOf(this.value) : "unresolved");
        sb.append(") <t=");
        sb.append(this.dependencies.size());
        sb.append(":d=");
        sb.append(this.listeners.size());
        sb.append(">");
        return sb.toString();
    }
}
