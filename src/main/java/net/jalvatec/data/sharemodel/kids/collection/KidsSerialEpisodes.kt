/*
 * Kids serial payload that pairs the season numbers that exist with the Episode results.
 */
package net.jalvatec.data.sharemodel.kids.collection

import androidx.annotation.Keep

import net.jalvatec.data.sharemodel.Episode

@Keep
data class KidsSerialEpisodes(
    val seasonExist: List<Int>,
    val result: List<Episode>,
) {
    @Keep
    data class Poster(val url: String)
}
