/*
 * Fetches the first run of episodes for a tag and turns each into a display item with a relative
 * date label, placing a header item ahead of them.
 */
package com.jalvatec.kmp.channel.tag.domain.usecase

import androidx.compose.ui.platform.u1_2
import app.epg.EpgListItem
import app.epg.EpisodeByTagIdItem
import app.epg.EpisodeHeaderItem
import app.datetime.PersianDateFormatter
import app.datetime.PersianDateUtils
import repository.TagRepository

class LiveGetEpisodesByTagIdUseCaseImpl(
    private val repository: TagRepository,
    dateFormatter: PersianDateFormatter
) : LiveGetEpisodesByTagIdUseCase {

    override suspend fun invoke(tagId: String, first: Int, clip: Boolean?): List<EpgListItem> {

        // Every slash is removed, so "/news/" becomes "news".
        val cleanTagId = tagId.replace("/", "")

        // Offset is fixed at 0, so only the first page is requested; a failed Result returns an
        // empty list with no header.
        val response = repository.getEpisodesByTagId(cleanTagId, first, 0, clip)
            .getOrNull()
            ?: return emptyList()

        // A null body, container or episode list yields no episodes rather than a failure.
        val episodeItems = response.body
            ?.episodesByTagIdResponseContainer
            ?.episodes
            ?.map { episodeItem ->
                val formattedDate = PersianDateUtils.parseToEpochMillis(episodeItem.startedAt)
                // When parsing yields null the episode is still kept, with an empty date text.
                val dateText = formattedDate?.let { it ->
                    PersianDateFormatter.formatRelative(it)
                } ?: ""
                EpisodeByTagIdItem(
                    episode = u1_2.toEpisode(episodeItem, dateText),
                )
            } ?: emptyList()

        // The header item always leads the list, even when there are no episodes.
        val items = ArrayList<EpgListItem>()
        items.add(EpisodeHeaderItem())
        items.addAll(episodeItems)
        return items

    }


}
