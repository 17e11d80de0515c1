/*
 * Tracks how many users hold an event loop and keeps a FIFO queue of tasks, created on first use,
 * that callers drain one task at a time. Each decrement must use the same unconfined flag as its
 * increment, and only the decrement side calls shutdown.
 */
package app.eventloop

import app.internal.ArrayQueue

/**
 * Unconfined uses are counted in the high 32 bits, apart from ordinary uses in the low bits; one
 * unconfined and two ordinary uses give 2^32 + 2.
 */
private const val unconfinedTaskDelta = 1L shl 32
private const val taskDelta = 1L

public abstract class TaskLoop : EventLoopBase() {
    @JvmField
    public var useCount: Long = 0

    @JvmField
    public var hadNonUnconfined = false

    @JvmField
    public var taskQueue: ArrayQueue<Task>? = null

    public abstract val thread: Thread

    public open fun scheduleDelayed(now: Long, delayedTask: ScheduledTask) {
        DelayExecutor.schedule(now, delayedTask)
    }

    public fun incrementUseCount(unconfined: Boolean = false) {
        useCount += (if (unconfined) unconfinedTaskDelta else taskDelta)
        if (!unconfined) hadNonUnconfined = true
    }

    public fun decrementUseCount(unconfined: Boolean = false) {
        // Subtracts the unit that the matching increment added; shutdown happens once no count
        // remains and an ordinary use was ever recorded.
        useCount -= (if (unconfined) unconfinedTaskDelta else taskDelta)
        if (useCount > 0L) return
        if (hadNonUnconfined) shutdown()
    }

    public fun processNextTask(): Boolean {
        // Returns false both when no queue exists yet and when the queue is empty.
        val next = taskQueue?.removeFirstOrNull() ?: return false
        next.run()
        return true
    }

    public abstract fun shutdown()

    public fun enqueueTask(task: Task) {
        // The queue is created on the first enqueue and stored for later calls.
        val queue = taskQueue ?: ArrayQueue<Task>().also { taskQueue = it }
        queue.addLast(task)
    }
}
