/*
 * Builds the live-schedule list for a channel from EpisodeRepository data. Each episode of the
 * first returned channel becomes one item, followed by a see-more footer. When there are no
 * episodes, an empty-state entry and an archive footer take their place. All entries then get
 * blended background colors, and a repository failure returns an empty list.
 */
package com.jalvatec.kmp.channel.episode.domian.usecase

import co.cytadex.general.tools.blendColors
import androidx.compose.ui.platform.u1_2
import app.datetime.PersianDateFormatter
import app.epg.EpisodeByDateEmptyState
import app.epg.EpisodeByDateFooter
import app.epg.EpisodeByDateItem
import app.epg.EpisodeByDateLiveStruct
import app.episodes.EpisodesRequestParams
import repository.EpisodeRepository
import kotlinx.datetime.Clock
import com.jalvatec.kmp.channel.episode.data.model.EpisodeDTO
import net.jalvatec.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LiveGetChannelEpisodesByDateUseCaseImpl(
    private val dataSource: EpisodeRepository,
    persianDateFormatter: PersianDateFormatter,
) : LiveGetChannelEpisodesByDateUseCase {
    override suspend fun getLiveChannelEpisodesByDate(
        channelId: String,
        params: EpisodesRequestParams
    ): List<EpisodeByDateLiveStruct> {

        // Only the first queryChannel entry is read. A null body, an empty queryChannel, or a null
        // or empty episode list all take the empty-state branch.
        return dataSource.getChannelEpisodesByDate(channelId, params = params).fold(onSuccess = {
            val episodes = it.body?.queryChannel?.firstOrNull()?.episodes
            val list: MutableList<EpisodeByDateLiveStruct>
            if (!episodes.isNullOrEmpty()) {
                list = episodes?.map<EpisodeDTO, EpisodeByDateLiveStruct> {
                    // Each episode is passed to toEpisode with its start time as formatted time
                    // text, or an empty string when startedAt is null.
                    EpisodeByDateItem(
                        u1_2.toEpisode(
                            it,
                            it.startedAt?.let { PersianDateFormatter.formatTimeText(it) }
                                .orEmpty()
                        )
                    )
                }?.toMutableList() ?: mutableListOf()
                // The footer is appended after the episodes, so three episodes give a four-entry
                // list.
                list.add(EpisodeByDateFooter(
                    footerTextButtonResourceId = R.string.seeMore
                ))
            } else {
                // No episodes: show an empty state and a footer pointing to yesterday's archive
                list = mutableListOf(EpisodeByDateEmptyState().apply {
                    // These null colors are always overwritten by the gradient loop below.
                    setStartBackgroundColor(null)
                    setEndBackgroundColor(null)
                },
                    EpisodeByDateFooter(
                        footerDate = Clock.System.now().plus((-1).toDuration(DurationUnit.DAYS))
                            .toEpochMilliseconds(),
                        footerTextButtonResourceId = R.string.show_archive_yesterday
                    )
                )
            }
            // Each item gets a background gradient step based on its position in the list
            val pair = Pair("#000000", "#E610151A")
            list.forEachIndexed { index, episodeByDateLiveItem ->
                episodeByDateLiveItem.apply {
                    // blendColors gets the color pair, the index and the list size. The end color
                    // uses index + 1, so one item's end arguments match the next item's start
                    // arguments. For example, with four entries item 0 spans steps 0 to 1 and item
                    // 3 spans steps 3 to 4.
                    setStartBackgroundColor(
                        blendColors(pair, index, list.size))
                    setEndBackgroundColor(
                        blendColors(pair, index + 1, list.size))
                }
            }
            list
        }, onFailure = {
            emptyList()
        })


    }
}
