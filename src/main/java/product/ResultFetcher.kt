package product

import app.movie.model.Product2

/**
 * Keyed by a Product2 instead of a string; the result may be null.
 */
interface ResultFetcher {
    suspend fun fetch(key: Product2): Any?
}
