/*
 * Drives WidgetMeasurer against a real ConstraintLayout that holds a TextView. Each test feeds it
 * a Widget and a Measure built by the measure helper, then reads back the sizes, baseline and
 * flags written into that Measure. The layout's optimization level switches behavior. With 0 the
 * measure is plain, 1 stops the ratio from being applied, and 256 lets a view keep a size it
 * already has. Each widget gets a new WidgetContainer as parent.
 */
package layout.solver

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import equations.EquationSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import views.ConstraintParams
import widgets.Widget
import widgets.WidgetContainer

// Behaviors as the Measure stores them: 1 fixed, 2 wrap, 3 match constraint.
@RunWith(RobolectricTestRunner::class)
class WidgetMeasurerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Level 0, so no optimization flag is on until a test sets one; the same layout serves as both
     * constructor arguments of WidgetMeasurer.
     */
    private val layout = ConstraintLayout(context).apply { optimizationLevel = 0 }
    /**
     * The text is a child of the layout with wrap params, so measuring it gives a real text size.
     */
    private val text = TextView(context).apply { text = "Hello"; layoutParams = ConstraintParams(WRAP_CONTENT, WRAP_CONTENT) }
        .also { layout.addView(it) }

    private fun widget(view: View = text) = Widget().apply { this.view = view; parent = WidgetContainer() }

    /**
     * Fills a Measure with behaviors and dimensions, runs one measure into it and returns it;
     * width and height default to 0.
     */
    private fun measure(widget: Widget, horizontal: Int, vertical: Int, width: Int = 0, height: Int = 0) =
        Measure().apply {
            horizontalBehavior = horizontal
            verticalBehavior = vertical
            horizontalDimension = width
            verticalDimension = height
        }.also { WidgetMeasurer(layout, layout).measure(widget, it) }

    @Test
    fun measuresTheViewForWrapAndFixedBehaviors() {
        val wrap = measure(widget(), 2, 2)
        // The expected sizes come from measuring the text unbounded, which is what wrap behavior
        // must give.
        text.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        assertEquals(text.measuredWidth, wrap.width)
        assertEquals(text.measuredHeight, wrap.height)
        assertEquals(text.baseline, wrap.baseline)
        // Wrapped text has a baseline and is marked as needing a solver pass.
        assertTrue(wrap.hasBaseline && wrap.measuredNeedsSolverPass)
        val fixed = measure(widget(), 1, 1, 120, 40)
        assertEquals(120 to 40, fixed.width to fixed.height)
    }

    @Test
    fun goneWidgetMeasuresZero() {
        val gone = measure(widget().apply { visibility = View.GONE }, 1, 1, 120, 40)
        // GONE overrides the fixed 120 by 40, so width, height and baseline are all 0.
        assertEquals(listOf(0, 0, 0), listOf(gone.width, gone.height, gone.baseline))
    }

    @Test
    fun maxSizeWinsOverMinSize() {
        // Fixed 50 rises to min 80, then max 60 caps it, giving 60; height 20 rises to min 30.
        val clamped = measure(widget().apply { minWidth = 80; maxWidth = 60; minHeight = 30 }, 1, 1, 50, 20)
        assertEquals(60 to 30, clamped.width to clamped.height)
        // The view itself is measured to the clamped width, not only the Measure.
        assertEquals(60, text.measuredWidth)
    }

    @Test
    fun ratioDerivesTheFreeSideRoundedHalfUpUnlessFlagOneIsSet() {
        // Width fixed at 100 and height from ratio 1.5: 100 / 1.5 = 66.67, rounded half up to 67.
        assertEquals(67, measure(widget().apply { dimensionRatio = 1.5f }, 1, 3, 100).height)
        // Height fixed at 100 gives a width of 100 × 1.5 = 150.
        assertEquals(150, measure(widget().apply { dimensionRatio = 1.5f }, 3, 1, 0, 100).width)
        layout.optimizationLevel = 1
        // Under flag 1 the ratio is not applied: width stays 100 and height is the text's own
        // height.
        assertEquals(100, measure(widget().apply { dimensionRatio = 1.5f }, 1, 3, 100).width)
        assertEquals(text.measuredHeight, measure(widget().apply { dimensionRatio = 1.5f }, 1, 3, 100).height)
    }

    @Test
    fun specMatchAndTheReuseShortcut() {
        val exactly200 = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY)
        // Identical specs match; AT_MOST 300 matches EXACTLY 200 when the third argument is 200
        // but not 150, and EXACTLY 300 does not match EXACTLY 200 at all.
        assertTrue(WidgetMeasurer.isSpecMatch(exactly200, exactly200, 0))
        assertTrue(WidgetMeasurer.isSpecMatch(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), exactly200, 200))
        assertFalse(WidgetMeasurer.isSpecMatch(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), exactly200, 150))
        assertFalse(WidgetMeasurer.isSpecMatch(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), exactly200, 200))

        // A view without baseline that already has the widget's size reuses it under flag 256.
        val box = View(context).apply { layoutParams = ConstraintParams(30, 20) }.also { layout.addView(it) }
        box.measure(MeasureSpec.makeMeasureSpec(30, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY))
        val widget = widget(box).apply {
            // baselineDistance -1, a size equal to the view's measured 30 by 20, and a 100 by 100
            // parent set up the shortcut.
            width = 30; height = 20; baselineDistance = -1
            parent = WidgetContainer().apply { width = 100; height = 100 }
        }
        measure(widget, 1, 1, 30, 20)
        // Without flag 256 the measure runs normally and clears needsMeasure.
        assertFalse(widget.needsMeasure)
        widget.needsMeasure = true
        layout.optimizationLevel = 256
        val reused = measure(widget, 1, 1, 30, 20)
        // With 256 the view's existing 30 by 20 is reused and needsMeasure is left as it was set.
        assertTrue(widget.needsMeasure)
        assertEquals(30 to 20, reused.width to reused.height)
    }

    @Test
    fun anchorConstructorRecordsSolvedPositions() {
        val widget = Widget().apply {
            leftAnchor.position = 10.4f; topAnchor.position = 20.5f; rightAnchor.position = 110.6f
            bottomAnchor.position = 70f; baselineAnchor.position = 55.2f
        }
        val measurer = WidgetMeasurer(WidgetGroup(), widget, EquationSystem(), 1)
        // The constructor rounds each position: 10.4 → 10, 20.5 → 21, 110.6 → 111, 55.2 → 55. In
        // the order read back, left lands in startMargin, top in endMargin, right in topMargin,
        // and the last argument 1 in orientation.
        assertEquals(listOf(10, 21, 111, 70, 55, 1), with(measurer) { listOf(startMargin, endMargin, topMargin, bottomMargin, baselineMargin, orientation) })
    }
}
