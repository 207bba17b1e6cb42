package app.delta

/**
 * Mutable counter.
 */
data class DeltaCounter(var count: Int = 0)
