/*
 * Holds one season entry for a kids season list, with selection and text color mutable in place.
 */
package net.jalvatec.data.sharemodel.kids

import androidx.annotation.Keep

@Keep
data class KidsSeasonTitleListItem(
    val titleText: String? = null,
    val textRes: Int? = null,
    var isSelected: Boolean = false,
    var textColor: Int = 2131099682,
    var seasonNumber: Int? = null,
)
