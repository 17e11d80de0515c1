/*
 * Exercises DependencyNode resolution. A node resolved with a value passes it on to its listeners,
 * and each listener adds its own margin. A ValueNode can supply a follower's margin, scaled by a
 * multiplier. All nodes share one run whose widget is named button, which shows in toString.
 */
package layout.solver

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import widgets.Widget

class DependencyNodeTest {
    private val run = WidgetRun(Widget().apply { name = "button" })

    // A node that follows [from] and is told when it resolves.
    private fun DependencyNode.follows(from: DependencyNode) = apply {
        // Both links are set: the entry in the dependencies list and the listener registration on
        // from.
        dependencies.add(from)
        from.addListener(this)
    }

    @Test
    fun resolvesFromItsDependencyPlusMarginAndNotifiesListeners() {
        val left = DependencyNode(run).apply { type = 4 }
        val right = DependencyNode(run).apply { type = 5; margin = 16 }.follows(left)
        val baseline = DependencyNode(run).apply { type = 8 }.follows(right)
        // Before any resolve the value prints as unresolved; type 5 prints as RIGHT.
        assertEquals("button:RIGHT(unresolved) <t=1:d=1>", right.toString())
        left.resolve(40)
        // left's 40 plus right's margin 16 gives 56, and baseline, with margin 0, takes 56 as
        // well, so resolution runs on down the chain.
        assertEquals(56, right.value)
        assertEquals(56, baseline.value)
        assertEquals("button:RIGHT(56) <t=1:d=1>", right.toString())
    }

    @Test
    fun valueNodeGivesTheMarginTimesMultiplier() {
        val left = DependencyNode(run)
        val gap = ValueNode(run)
        // right waits on both left and gap, and multiplier -1 turns the gap into a negative
        // margin.
        val right = DependencyNode(run).apply { dependency = gap; multiplier = -1 }.follows(left).follows(gap)
        left.resolve(40)
        // left alone is not enough while the ValueNode dependency is unresolved.
        assertFalse(right.resolved)
        gap.resolve(8)
        assertEquals(-8, right.margin)
        // gap 8 times -1 gives margin -8, and 40 + (-8) = 32.
        assertEquals(32, right.value)
    }

    @Test
    fun resolvesOnlyOnceUntilReset() {
        val node = DependencyNode(run).apply { margin = 4 }
        node.resolve(5)
        // resolve takes the given value as is, so 5 rather than 5 + 4; the second call on a
        // resolved node is ignored.
        node.resolve(9)
        assertEquals(5, node.value)
        // reset clears resolved but keeps the margin at 4.
        node.reset()
        assertFalse(node.resolved)
        assertEquals(4, node.margin)
        node.resolve(9)
        assertEquals(9, node.value)
    }

    @Test
    fun invertedNodeHandsResolutionToItsRun() {
        val told = mutableListOf<DependencyListener>()
        val owner = object : WidgetRun(Widget()) {
            override fun update(source: DependencyListener) {
                told.add(source)
            }
        }
        val left = DependencyNode(owner)
        val right = DependencyNode(owner).apply { inverted = true }.follows(left)
        left.resolve(40)
        // When left resolves, the owner's update receives right, which is marked updated but not
        // resolved.
        assertSame(right, told.single())
        assertTrue(right.updated)
        assertFalse(right.resolved)
    }
}
