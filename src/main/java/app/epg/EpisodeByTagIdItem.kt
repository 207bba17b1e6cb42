/*
 * Wraps one non-null Episode as an entry of an EpgListItem list.
 */
package app.epg

import com.jalvatec.kmp.channel.episode.domian.model.Episode

data class EpisodeByTagIdItem(
    val episode: Episode
) : EpgListItem
