/*
 * Represents a product as either available or unavailable, using two singleton states; a `when`
 * over both needs no else branch.
 */
package app.movie.model

sealed class ProductState {
    object Unavailable : ProductState()
    object Available : ProductState()
}
