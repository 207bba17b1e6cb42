/*
 * Pairs an optional Biography with a non-null list of Product movies.
 */
package net.jalvatec.data.sharemodel.product.actor

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.product.Product

@Keep
data class Actor(
    val biography: Biography?,
    val movies: ArrayList<Product>
)
