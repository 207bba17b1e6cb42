package product

import app.movie.model.Product2

/**
 * Keyed by a Product2 instead of a string; gives the product with its play button set.
 */
interface ResultFetcher {
    suspend fun fetch(key: Product2): Product2
}
