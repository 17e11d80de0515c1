/*
 * Plain JUnit checks of the library pieces. They cover BufferTable's vtable reads, with 0 past the
 * end. They cover TaskLoop's queue, made on the first enqueue and run first in, first out. They
 * cover its use count, where an unconfined use weighs 1 shl 32 and an unconfined decrement to zero
 * brought no shutdown but an ordinary one did. And they check that a delayed task runs no earlier
 * than due, on another thread.
 */
package app

import app.eventloop.ScheduledTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class LibraryPiecesTest {
    @Test
    fun bufferTableReadsFieldOffsetsFromTheVtableAndZeroPastIt() {
        val (buffer, root) = exampleBuffer()
        val table = ExampleTable().apply { init(root, buffer) }
        assertEquals(8, table.vtableLength)
        assertEquals(7, buffer.getInt(root + table.readVtableEntry(4)))
        assertEquals(3.toShort(), buffer.getShort(root + table.readVtableEntry(6)))
        assertEquals(0, table.readVtableEntry(8))
    }

    @Test
    fun taskLoopRunsQueuedTasksInOrderOnALazyQueue() {
        val loop = ExampleLoop()
        // No queue exists before the first enqueue, and processNextTask then reports nothing to
        // run.
        assertNull(loop.taskQueue)
        assertFalse(loop.processNextTask())
        val ran = mutableListOf<Int>()
        for (i in 1..3) loop.enqueueTask { ran.add(i) }
        while (loop.processNextTask()) continue
        assertEquals(listOf(1, 2, 3), ran)
    }

    @Test
    fun unconfinedUseOutweighsOrdinaryOnesAndShutdownNeedsAnOrdinaryUse() {
        val loop = ExampleLoop()
        loop.incrementUseCount(unconfined = true)
        // 1L shl 32 is 4 294 967 296, so unconfined uses sit above the low 32 bits that ordinary
        // uses count in.
        assertEquals(1L shl 32, loop.useCount)
        loop.decrementUseCount(unconfined = true)
        assertEquals(0, loop.shutdowns)
        loop.incrementUseCount()
        loop.incrementUseCount()
        loop.incrementUseCount(unconfined = true)
        loop.decrementUseCount(unconfined = true)
        loop.decrementUseCount()
        // The trace is 1 + 1 + 2^32 − 2^32 − 1 = 1, with no shutdown yet.
        assertEquals(1L, loop.useCount)
        assertEquals(0, loop.shutdowns)
        loop.decrementUseCount()
        assertEquals(1, loop.shutdowns)
    }

    @Test
    fun delayedTaskRunsOnABackgroundThreadWhenDue() {
        val done = CountDownLatch(1)
        var ranAt = 0L
        var ranOn: Thread? = null
        val now = System.nanoTime()
        ExampleLoop().scheduleDelayed(now, object : ScheduledTask(now + 50_000_000) {
            override fun run() {
                ranAt = System.nanoTime()
                ranOn = Thread.currentThread()
                done.countDown()
            }
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // 50 000 000 ns is 50 ms, measured from the same now the task's time was built on.
        assertTrue(ranAt - now >= 50_000_000)
        assertNotSame(Thread.currentThread(), ranOn)
    }
}
