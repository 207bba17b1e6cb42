/*
 * A titled group with an optional icon; backticks let the keyword object name its item list.
 */
package net.jalvatec.data.sharemodel.category

import androidx.annotation.Keep

@Keep
data class Category(
    val title: String,
    val icon: String?,
    val `object`: ArrayList<Object>
)
