/*
 * Related item with a non-null id, title, uri, alias and posterHorizontalSmall, retained by @Keep
 * under shrinking.
 */
package net.jalvatec.domain.product.model.related

import androidx.annotation.Keep

@Keep
data class Related(
    val id: Int,
    val title: String,
    val uri: String,
    val alias: String,
    val posterHorizontalSmall: String
)
