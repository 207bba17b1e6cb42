/*
 * Loads one page of a channel's archived episodes into ChannelArchiveViewModel. Dedicated handlers
 * cover loading, success and error, and EpisodesFlowCollector routes the results. The Job is
 * returned so callers can cancel or track the load.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import androidx.lifecycle.viewModelScope
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.CallBackFactory
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import query.EpisodeQuery

/**
 * Unlike the banner loader, this launches on viewModelScope's own dispatcher.
 */
internal fun ChannelArchiveViewModel.loadChannelEpisodesByDate(
    fromDate: String,
    toDate: String,
    queryFromDate: String?,
    queryToDate: String?,
    offset: Int
) =
    viewModelScope.launch {
        CallBackFactory.create(Unit).apply {
            // The loading handler gets fromDate and toDate, while the query may use the separate
            // queryFromDate and queryToDate.
            onLoading = ChannelEpisodesLoadingHandler(fromDate, toDate, model = this@loadChannelEpisodesByDate)
            onSuccess = ChannelEpisodesSuccessHandler(this@loadChannelEpisodesByDate)
            onFailed = ChannelEpisodesErrorHandler(this@loadChannelEpisodesByDate)
            doBefore()
            onLoading(true, ViewStatus.LOADING)

            // Missing dates fall back to the ones held in the current state
            val episodeQuery = EpisodeQuery(
                fromDate = queryFromDate ?: episodesState.value.fromDate ?: "",
                toDate = queryToDate ?: episodesState.value.toDate ?: "",
                offset = offset,
                limit = 30
            )
            // With no channel id in the state, an empty string is sent. If both query and state
            // dates are null, the date is also empty. Each request asks for at most 30 items at
            // the given offset, and doAfter runs through onCompletion.
            archiveRepository.load(
                episodesState.value.channelId ?: "",
                episodeQuery,
                detailSummary
            )
                .onCompletion { doAfter() }
                .collect(EpisodesFlowCollector(this))
        }
    }
