package product

/**
 * Looks up one item by string key; a failed Result when there is none.
 */
interface ItemFetcher<T> {
    suspend fun fetch(key: String): Result<T>
}
