package app.eventloop

// A unit of work that a loop runs.
public typealias Task = Runnable

// A task that is due at [time], in System.nanoTime() terms.
public abstract class ScheduledTask(@JvmField public val time: Long) : Task
