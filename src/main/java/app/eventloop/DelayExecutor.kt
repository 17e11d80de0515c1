package app.eventloop

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

// Runs delayed tasks on one background thread when their time comes.
public object DelayExecutor {
    /**
     * A daemon thread never keeps the process alive, and the single thread runs due tasks one at a
     * time.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor { task ->
        Thread(task, "DelayExecutor").apply { isDaemon = true }
    }

    public fun schedule(now: Long, task: ScheduledTask) {
        // Delay is task.time - now. For example, time 5_000_000 and now 2_000_000 give 3 ms; a
        // delay of zero or less runs at once.
        executor.schedule(task, task.time - now, TimeUnit.NANOSECONDS)
    }
}
