package product

/**
 * Looks up by string key; the result is untyped and may be null.
 */
interface ItemFetcher {
    suspend fun fetch(key: String): Any?
}
