/*
 * Runs each library piece in turn and prints what it gives, with no assertions. It covers
 * WidgetMeasurer on a TextView in a ConstraintLayout under two behaviors, two DependencyNodes
 * linked by a listener, a BufferTable over a flatbuffers table, an ExampleLoop's queue, use count
 * and delayed task, a main-looper handler, and an AidlProxy. ExampleTable, ExampleLoop,
 * ExampleService and exampleBuffer are also used by the other library tests.
 */
package app

import android.os.Binder
import android.os.Looper
import android.os.Message
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.eventloop.ScheduledTask
import app.eventloop.TaskLoop
import app.handler.MainThreadHandler
import buffer.table.BufferTable
import com.google.flatbuffers.FlatBufferBuilder
import ipc.aidl.AidlProxy
import ipc.aidl.AidlStub
import layout.solver.DependencyNode
import layout.solver.Measure
import layout.solver.WidgetMeasurer
import layout.solver.WidgetRun
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import views.ConstraintParams
import widgets.Widget
import widgets.WidgetContainer
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// The library pieces as their callers use them: each is subclassed once here.
class ExampleTable : BufferTable()

class ExampleLoop : TaskLoop() {
    var shutdowns = 0
    /**
     * The loop's thread is whichever thread built it, here the test thread.
     */
    override val thread: Thread = Thread.currentThread()
    /**
     * This counts calls instead of stopping anything, so tests can read how many shutdowns
     * TaskLoop asked for.
     */
    override fun shutdown() {
        shutdowns++
    }
}

class ExampleService : AidlStub() {
    /**
     * The stub is its own binder, which AidlProxy is expected to hand back.
     */
    override fun asBinder() = this
}

// A flatbuffers table of three fields with field 0 = 7 (int) and field 1 = 3 (short); gives the
// buffer and where the table starts in it.
fun exampleBuffer(): Pair<ByteBuffer, Int> {
    val builder = FlatBufferBuilder(64)
    // The vtable holds a 2-byte vtable size, a 2-byte table size and 2 bytes per field up to the
    // last one set. Field 2 stays unset, so the vtable is 4 + 2 × 2 = 8 bytes.
    builder.startTable(3)
    // 7 differs from the default 0, so it is written; a value equal to its default would be left
    // out.
    builder.addInt(0, 7, 0)
    builder.addShort(1, 3, 0)
    builder.finish(builder.endTable())
    val buffer = builder.dataBuffer()
    // finish writes the root offset at the buffer's position, and the table starts that many bytes
    // past it.
    return buffer to buffer.position() + buffer.getInt(buffer.position())
}

// The README's library example: run with `mvn -q test -Dtest=LibraryExample`.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryExample {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val layout = ConstraintLayout(context)
        val text = TextView(context).apply { text = "Hello, layout"; layoutParams = ConstraintParams(WRAP_CONTENT, WRAP_CONTENT) }
        layout.addView(text)
        val widget = Widget().apply { name = "text"; view = text; parent = WidgetContainer() }
        // The labels name the behaviors given: 2 for wrap, and 1 for fixed at 200 by 200 / 4 = 50.
        for ((label, behavior, size) in listOf(Triple("wrap", 2, 0), Triple("fixed", 1, 200))) {
            val measure = Measure().apply { horizontalBehavior = behavior; verticalBehavior = behavior; horizontalDimension = size; verticalDimension = size / 4 }
            WidgetMeasurer(layout, layout).measure(widget, measure)
            println("measure $label: ${measure.width}x${measure.height} baseline ${measure.baseline}, TextView measured ${text.measuredWidth}x${text.measuredHeight}")
        }
        // Measuring the TextView unconstrained gives a size to compare with the measured results
        // above.
        text.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        println("TextView on its own: ${text.measuredWidth}x${text.measuredHeight}")

        val run = WidgetRun(widget)
        // Types 4 and 5 are LEFT and RIGHT, as DependencyNodeType names them.
        val left = DependencyNode(run).apply { type = 4 }
        val right = DependencyNode(run).apply { type = 5; margin = 120; dependencies.add(left) }
        left.addListener(right)
        // Resolving left to 16 notifies right as its listener; the printout shows what right made
        // of 16 and its margin of 120.
        left.resolve(16)
        println("nodes: $left -> $right")

        val (buffer, start) = exampleBuffer()
        val table = ExampleTable().apply { init(start, buffer) }
        // Field offsets start at vtable byte 4, two bytes each, so 4 is field 0 and 6 is field 1.
        // Byte 8 lies past the 8-byte vtable and reads 0.
        println("table: vtable ${table.vtableLength} bytes, field offsets ${table.readVtableEntry(4)}, ${table.readVtableEntry(6)}, past the end ${table.readVtableEntry(8)}; field 0 = ${buffer.getInt(start + table.readVtableEntry(4))}")

        val loop = ExampleLoop()
        for (name in listOf("first", "second", "third")) loop.enqueueTask { println("task: $name") }
        // Tasks run first in, first out; processNextTask returns false once the queue is empty,
        // which ends the loop.
        while (loop.processNextTask()) continue
        loop.incrementUseCount()
        loop.incrementUseCount(unconfined = true)
        loop.decrementUseCount(unconfined = true)
        // The unconfined increment and decrement cancel out, so this shows 1 use and no shutdown.
        // The ordinary decrement next should bring one shutdown.
        println("uses: ${loop.useCount}, shut down ${loop.shutdowns} times")
        loop.decrementUseCount()
        println("uses: ${loop.useCount}, shut down ${loop.shutdowns} times")
        val due = CountDownLatch(1)
        val now = System.nanoTime()
        // The time is absolute in nanoTime terms: now + 20 000 000 ns is 20 ms ahead.
        loop.scheduleDelayed(now, object : ScheduledTask(now + 20_000_000) {
            override fun run() {
                println("delayed task ran after ${(System.nanoTime() - now) / 1_000_000} ms on ${Thread.currentThread().name}")
                due.countDown()
            }
        })
        // The wait is capped at 5 s so a task that never runs cannot hang the test.
        due.await(5, TimeUnit.SECONDS)

        val handler = MainThreadHandler.createHandler(Looper.getMainLooper())
        val message = Message.obtain(handler) { println("message handled on the main thread: ${Looper.myLooper() == Looper.getMainLooper()}") }
        handler.sendMessage(message)
        println("message asynchronous: ${message.isAsynchronous}")
        // The message prints only here, after the "asynchronous" line.
        shadowOf(Looper.getMainLooper()).idle()

        val service = ExampleService()
        val proxy = AidlProxy(service)
        println("proxy gives back the service's binder: ${proxy.asBinder() === service}, a Binder: ${proxy.asBinder() is Binder}")
    }
}
