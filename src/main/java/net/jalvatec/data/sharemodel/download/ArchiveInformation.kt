/*
 * Immutable record pairing an episode's title, id and quality with a URL.
 */
package net.jalvatec.data.sharemodel.download

import androidx.annotation.Keep

@Keep
data class ArchiveInformation(
    val title: String,
    val episodeId: String,
    val quality: String,
    val url: String,
)
