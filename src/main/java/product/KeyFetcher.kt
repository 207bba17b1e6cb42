package product

/**
 * Looks up by string key; the result is untyped and may be null.
 */
interface KeyFetcher {
    suspend fun fetch(key: String): Any?
}
