/*
 * Pairs one Biography with a movies list that may be null.
 */
package app.movie.model

data class Actor(
    val biography: Biography,
    val movies: List<Product2>?
)
