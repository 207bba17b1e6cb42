/*
 * One image reference, stored only as its url string.
 */
package net.jalvatec.data.sharemodel.category

import androidx.annotation.Keep

@Keep
data class Image(
    val url: String
)
