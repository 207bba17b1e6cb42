/*
 * Wraps a nullable episode list, so callers must handle null separately from empty.
 */
package net.jalvatec.data.sharemodel.library.episode

import androidx.annotation.Keep

@Keep
data class EpisodeList(
    val list: List<Episode>?
)
