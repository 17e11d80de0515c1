package app.internal

// A first-in, first-out queue on an array.
public typealias ArrayQueue<T> = ArrayDeque<T>
