package app.loader

/**
 * Declares a single suspending load that returns an untyped, possibly null result.
 */
interface Loader2 {
    suspend fun load(): Any?
}
