/*
 * Pairs the episodes found for a tag with that tag, which may be null.
 */
package tag

import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.channel.tag.domain.model.TagDomain

data class EpisodeByTagId(
    val episodes: List<Episode>,
    val tag: TagDomain?
)
