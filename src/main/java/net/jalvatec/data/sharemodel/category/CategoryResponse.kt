/*
 * Wraps the list of categories in body, next to an optional message.
 */
package net.jalvatec.data.sharemodel.category

import androidx.annotation.Keep

@Keep
data class CategoryResponse(
    val body: ArrayList<Category>,
    val message: String?
)
