/*
 * Holds like, dislike and total counts plus a rate and status.
 */
package app.vote

data class Vote(
    val dislike: Int,
    val like: Int,
    val rate: Float,
    val status: Int,
    val total: Int
)
