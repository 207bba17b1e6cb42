package co.cytadex.floatplayer.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.broker.ArchiveBrokerParam
import app.broker.LiveBrokerParam
import co.cytadex.floatplayer.domain.VodRepository
import co.cytadex.player.controller.television.FloatMediaType
import com.jalvatec.kmp.analytics.broker.domain.AnalyticsBroker
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.PlayerData

class FloatPlayerViewModel(
    private val exoManager: ExoFloatPlayerManager,
    private val vodRepository: VodRepository,
    private val analyticsBroker: AnalyticsBroker,
    private val floatPlayerAnalytics: FloatPlayerAnalytics
) : ViewModel() {

    private val _uiState = MutableStateFlow(FloatPlayerState())

    /**
     * Shows Loading first, then either plays the media and records Success, or records Error with
     * retry data built from the same episodeId and pageName, so a retry repeats this exact
     * request.
     */
    private fun showLiveEventEpisode(episodeId: String, pageName: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(uiState = FloatPlayerUiState.Loading) }

            val result = vodRepository.getLiveEventEpisodeFloatMedia(episodeId, pageName)
            result.fold(
                onSuccess = { floatMedia ->
                    withContext(Dispatchers.Main) {
                        // Playback starts before Success is published, and both happen together on
                        // the main thread, so observers never see Success without the media having
                        // been handed to the player.
                        exoManager.playFloatMedia(floatMedia)
                        _uiState.update {
                            it.copy(
                                currentFloatMedia = floatMedia,
                                uiState = FloatPlayerUiState.Success
                            )
                        }
                    }
                }, onFailure = {
                    when (it) {
                        is JalvatecException -> {
                            _uiState.update { state ->
                                state.copy(
                                    uiState = FloatPlayerUiState.Error(
                                        exception = Exception(it.message),
                                        retryData = FloatPlayerUiState.RetryData(
                                            type = FloatMediaType.ARCHIVE_LIVE_EVENT,
                                            episodeId = episodeId,
                                            pageName = pageName
                                        )
                                    )
                                )
                            }
                        }

                        else -> {
                            // Any non-Jalvatec failure is rewrapped with code 0 and a null
                            // message becomes an empty string; either way only the message reaches
                            // the Error state.
                            val exception = JalvatecException(it.message.orEmpty(), 0)
                            _uiState.update { state ->
                                state.copy(
                                    uiState = FloatPlayerUiState.Error(
                                        exception = Exception(exception.message),
                                        retryData = FloatPlayerUiState.RetryData(
                                            type = FloatMediaType.ARCHIVE_LIVE_EVENT,
                                            episodeId = episodeId,
                                            pageName = pageName
                                        )
                                    )
                                )
                            }
                        }
                    }

                }
            )
        }
    }

    private fun startSeekBarUpdates() {
        viewModelScope.launch {
            // Polls the position every 150 ms until viewModelScope is cancelled; each call starts
            // another independent loop writing to the same flow.
            while (isActive) {
                playbackPositionFlow.value = exoManager.getCurrentPosition()
                delay(150)
            }
        }
    }

    /**
     * Builds an archive broker record and saves it as the session. Null episode or player fields
     * pass through as null, except quality and speed, whose toString() yields the text "null".
     */
    private fun submitEpisodeAnalytics(
        episode: Episode,
        playerDataListener: PlayerData?,
        startToPlay: Boolean
    ) {
        viewModelScope.launch {
            // Read inside the coroutine, so the reported mode is the one current when it runs, not
            // when this method was called.
            val floatPlayerMode = mode
            val analyticsTracker = floatPlayerAnalytics.analyticsTracker
            val temp = ArchiveBrokerParam(
                episode.channel?.descriptor,
                episode.channel?.channelId,
                episode.duration,
                episode.episodeId,
                episode.tags?.map { it.id },
                episode.title,
                episode.isClip,
                episode.program?.isSingleton,
                episode.program?.programId,
                episode.program?.tags?.map { it.id },
                episode.program?.title,
                FloatPlayerAnalytics.modeName(floatPlayerMode),
                playerDataListener?.quality.toString(),
                playerDataListener?.currentPosition,
                playerDataListener?.realWatchMillisecond,
                playerDataListener?.speed.toString(),
                startToPlay,
                playerDataListener?.volume,
                playerDataListener?.maxVolume,
                analyticsTracker.referrer,
                analyticsTracker.sessionId,
                analyticsTracker.appVersion
            )

            analyticsBroker.saveBrokerSession(temp)
        }
    }

    /**
     * Builds a live broker record and removes the matching broker session; unlike the archive
     * record, speed is the last argument here.
     */
    private fun submitLiveAnalytics(
        channelId: String?,
        descriptor: String?,
        contentTitle: String?,
        playerDataListener: PlayerData?,
        startToPlay: Boolean
    ) {
        viewModelScope.launch {
            val analyticsTracker = floatPlayerAnalytics.analyticsTracker
            val temp = LiveBrokerParam(
                descriptor,
                channelId,
                contentTitle,
                playerDataListener?.duration,
                playerDataListener?.currentPosition,
                FloatPlayerAnalytics.modeName(mode),
                playerDataListener?.quality.toString(),
                playerDataListener?.realWatchMillisecond,
                startToPlay,
                playerDataListener?.volume,
                playerDataListener?.maxVolume,
                analyticsTracker.referrer,
                analyticsTracker.sessionId,
                analyticsTracker.appVersion,
                playerDataListener?.speed.toString()
            )

            analyticsBroker.removeBrokerSession(temp)
        }
    }
}
