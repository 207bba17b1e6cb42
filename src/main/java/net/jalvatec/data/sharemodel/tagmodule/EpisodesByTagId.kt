/*
 * Pairs a tag with its episodes, and either may be null when the response omits it.
 */
package net.jalvatec.data.sharemodel.tagmodule

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.Episode
import net.jalvatec.data.sharemodel.tag.Tag

@Keep
data class EpisodesByTagId(
    val episodes: List<Episode>?,
    val tag: Tag?
)
