package app.eventloop

// Base of the loops that run queued tasks on their own thread.
public abstract class EventLoopBase
