/*
 * One item in a category: a title, its images, and an optional tagId and alias.
 */
package net.jalvatec.data.sharemodel.category

import androidx.annotation.Keep

@Keep
data class Object(
    val title: String,
    val image: ArrayList<Image>,
    val tagId: String?,
    val alias: String?
)
