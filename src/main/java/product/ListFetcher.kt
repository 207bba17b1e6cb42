package product

import app.movie.model.Product2

/**
 * Looks up one content by its id for the product page; a failed Result when there is none.
 */
interface ListFetcher {
    suspend fun fetch(key: String): Result<Product2>
}
