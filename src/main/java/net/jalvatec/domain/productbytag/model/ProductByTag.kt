/*
 * Holds one product entry for display; subtitle stays null unless given.
 */
package net.jalvatec.domain.productbytag.model

import androidx.annotation.Keep

@Keep
data class ProductByTag(
    val nid: Int,
    val alias: String,
    val title: String,
    val poster: String,
    val subtitle: String? = null
)
