/*
 * Pairs a Biography with its list of Product items; @Keep retains the class when code is shrunk.
 */
package net.jalvatec.domain.product.model.actor

import androidx.annotation.Keep
import product.Product

@Keep
data class Actor(
    val biography: Biography,
    val movies: List<Product>
)
