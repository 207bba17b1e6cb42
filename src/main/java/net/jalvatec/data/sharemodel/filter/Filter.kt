/*
 * Holds one filter entry: a title, its selection type, an active flag and optional untyped data.
 */
package net.jalvatec.data.sharemodel.filter

import androidx.annotation.Keep

@Keep
data class Filter(
    val title: String,
    val selectedType: SelectedType = SelectedType.NONE,
    var isActive: Boolean = false,
    val data: Any? = null
)
