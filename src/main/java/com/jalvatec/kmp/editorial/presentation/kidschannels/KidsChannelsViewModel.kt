/*
 * Loads a channel playlist through the content loader and folds the result into one state flow
 * that the UI observes. On success it asks the schedule selector for the playing schedule, marks
 * the first schedule as upcoming only when none is playing, and checks the pending and playing
 * channel selections against the loaded playlists. On failure it sets FAILED with the error
 * message and keeps earlier data.
 */
package com.jalvatec.kmp.editorial.presentation.kidschannels

import com.jalvatec.kmp.editorial.domain.usecase.ContentLoader
import com.jalvatec.kmp.editorial.domain.usecase.ScheduleSelectorUseCase
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel

class KidsChannelsViewModel(
    private val channelPlaylistUseCase: ContentLoader,
    private val channelScheduleUseCase: ScheduleSelectorUseCase,
) : BaseViewModel() {
    var selectedPlaylistId: String? = null
    /**
     * Every write goes through update, so each step sees the latest state; outside readers get
     * only the read-only flow below.
     */
    internal val mutableState = MutableStateFlow(KidsChannelsViewState())
    val state = mutableState.asStateFlow()

    fun getChannelPlaylist(
        playlistId: String,
        isFromPTR: Boolean,
    ) {
        // When isFromPTR is true, the loading flags stay as they are until the result arrives.
        if (!isFromPTR) {
            mutableState.update { it.copy(isLoading = true, viewStatus = ViewStatus.LOADING) }
        }
        viewModelScope.launch {
            channelPlaylistUseCase.fetchContent(playlistId)
                .onSuccess { response ->
                    val data = response.body
                    val schedules = data?.schedules ?: emptyList()
                    val playingSchedule = channelScheduleUseCase.selectSchedule(schedules)
                    // Example: with schedules [A, B] and no playing schedule, upcoming is A; with
                    // an empty list, both are null.
                    val upcomingSchedule = if (playingSchedule == null) schedules.firstOrNull() else null
                    mutableState.update {
                        // If playlists is empty, the block below is skipped and the prior pending
                        // and playing ids carry over unchanged.
                        val playlists = data?.playlistComponent?.playlists ?: emptyList()
                        var pending = it.pendingChannelId
                        var playing = it.playingChannelId
                        // Drop selections that the loaded playlists no longer contain.
                        if (playlists.isNotEmpty()) {
                            val playlistChannelIds = playlists.mapNotNull { playlist -> playlist.channelPlaylistId }
                            // Example: pending "c3" with playlist ids c1 and c2 becomes empty.
                            if (pending.isNotEmpty() && !playlistChannelIds.contains(pending)) {
                                pending = ""
                            }
                            if (playing.isNotEmpty() && !playlistChannelIds.contains(playing)) {
                                playing = ""
                            }
                            // The default playlist is applied only when nothing is pending,
                            // playing or requested.
                            if (playing.isEmpty() && pending.isEmpty() && it.requestedChannelId.isEmpty()) {
                                playing = data?.playlistComponent?.defaultPlaylist?.channelPlaylistId ?: ""
                            }
                        }

                        it.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.SUCCESS,
                            channelPlaylist = data,
                            playingSchedule = playingSchedule,
                            upcomingSchedule = upcomingSchedule,
                            message = response.message,
                            pendingChannelId = pending,
                            playingChannelId = playing,
                        )
                    }
                }
                .onFailure { e ->
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.FAILED,
                            message = e.message,
                        )
                    }
                }
        }
    }
}
