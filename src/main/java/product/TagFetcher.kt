package product

/**
 * Looks up by tag; the result is untyped and may be null.
 */
interface TagFetcher {
    suspend fun fetch(tag: String): Any?
}
