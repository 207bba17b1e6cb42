/*
 * Immutable favorite record with required identity and display fields plus optional nullable
 * metadata; serial_type and mother are Any?, so callers must type-check them.
 */
package net.jalvatec.data.sharemodel.library.favorite

import androidx.annotation.Keep

@Keep
data class Favorite(
    val nid: Int,
    val alias: String,
    val title: String,
    val uri: String,
    val horizontal_poster: String,
    val duration: Int,
    val isForeign: Int?,
    val created: Int?,
    val changed: Int?,
    val status: Int?,
    val imdb_id: Int?,
    val name: Int?,
    val serial_type: Any?,
    val serial_part_number: Int?,
    val serial_season_number: Int?,
    val product_status: Int?,
    val mother: Any?
) {


    /**
     * Empty companion object that adds no members.
     */
    companion object {

    }
}
