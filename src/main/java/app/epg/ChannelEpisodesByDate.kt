/*
 * Holds one channel's identifiers and name with its episodes, which may be null.
 */
package app.epg

import com.jalvatec.kmp.channel.episode.domian.model.Episode

data class ChannelEpisodesByDate(
    val channelId: String,
    val descriptor: String,
    val name: String,
    val episodes: List<Episode>?
)
