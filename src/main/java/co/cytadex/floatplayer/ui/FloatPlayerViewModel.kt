/*
 * Drives the float player: it loads live, live-event, archive and episode media through its
 * repositories, keeps the current mode, and publishes state through flows that the UI collects.
 * Each show call first runs prepareForMedia, which releases ads, reopens a destroyed player or
 * enlarges a Mini one, and restarts the ISP-cost lookup. The call then sets Loading, loads the
 * media in a coroutine, and either passes it to a body method on the Main dispatcher or stores an
 * Error together with the data needed to retry. closePlayer undoes this and releases the shared
 * ExoManager only when the main player is not using it. Episode analytics are saved to the broker,
 * and live analytics are removed from it.
 */
package co.cytadex.floatplayer.ui

import androidx.lifecycle.viewModelScope
import app.broker.ArchiveBrokerParam
import app.broker.LiveBrokerParam
import co.cytadex.player.controller.television.FloatMediaType
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.PlayerDataListener as PlayerData
import co.cytadex.base.BaseViewModel2
import co.cytadex.floatplayer.domain.ArchiveFloatMediaFactory
import co.cytadex.floatplayer.domain.MakeLiveMediaItem
import co.cytadex.player.PlayerMedia
import co.cytadex.player.PlayerMedia.EpisodeMedia
import co.cytadex.player.playback.ExoManager
import co.cytadex.player.playback.PlayerSurface
import app.flow.StringCollector
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import com.jalvatec.kmp.room.enums.MelneNiaType
import app.evdetix.MelneNiaItem
import isp.IspCostChecker
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import va.DanaUseCase as PlaybackSourceResolver

/**
 * The exoManager is shared with the main player: closePlayer checks isInMainPlayer and surface to
 * decide whether it may stop it.
 */
class FloatPlayerViewModel(
    val exoManager: ExoManager,
    private val liveRepository: MakeLiveMediaItem,
    private val vodRepository: ArchiveFloatMediaFactory,
    private val settingsRepository: PlaybackSourceResolver,
    private val analyticsBroker: BrokerRepository,
    private val floatPlayerAnalytics: FloatPlayerAnalytics,
    private val thirdPartyAnalytics: AnalyticsTracker,
    val nsmManager: NSMManager,
    val connectivityMonitor: StringCollector,
    private val ispCostChecker: IspCostChecker,
) : BaseViewModel2() {

    /**
     * Only closePlayer touches this job here: it cancels the job and sets it to null.
     */
    private var updateJob: Job? = null
    /**
     * showArchive and showEpisode take this value from the caller, and showLive sets it to "live".
     * showLiveEvent leaves the previous value in place. It becomes the screen name on a switch to
     * Normal mode that the user makes.
     */
    var userPath: String = ""

    /**
     * startSeekBarUpdates writes the player position here, and progressFlow hands out this same
     * flow typed as read-only.
     */
    private val playbackPositionFlow = MutableStateFlow(0L)
    val progressFlow: StateFlow<Long> = playbackPositionFlow

    private val progressFraction = MutableStateFlow(0f)
    val progressFractionFlow: StateFlow<Float> = progressFraction

    fun setProgressFraction(value: Float) {
        progressFraction.update { value }
    }

    /**
     * With replay 0, an emit made while nothing collects is lost. The single extra slot with
     * DROP_OLDEST means emit never suspends, and a slow collector gets only the newest pending
     * request.
     */
    private val controllerShowEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val controllerShowFlow: SharedFlow<Unit> = controllerShowEvents.asSharedFlow()

    private val _uiState = MutableStateFlow(FloatPlayerState())
    /**
     * Inside the module this is the mutable flow itself; uiStateFlow is the read-only view for
     * everything else.
     */
    internal val uiState = _uiState

    val uiStateFlow = uiState.asStateFlow()

    // Mode the player was in before it entered PiP, null otherwise.
    var previousMode: FloatPlayerMode? = null

    /**
     * Both currentMode and getCurrentMode just return getMode(), and setMode is onModeChange.
     */
    fun currentMode(): FloatPlayerMode = getMode()

    fun getCurrentMode(): FloatPlayerMode = getMode()

    fun setMode(mode: FloatPlayerMode) = onModeChange(mode)

    /** The ISP-cost text of the media playing now (null when the server gives none), shown once per media. */
    val costLabels = MutableStateFlow<String?>(null)
    /**
     * fetchIspCost resets this to false together with costLabels, so each new media can show its
     * label once. Callers set it after showing the label.
     */
    private var costLabelShown = false

    fun isCostLabelShown(): Boolean = costLabelShown

    fun setCostLabelShown(shown: Boolean) {
        costLabelShown = shown
    }

    /** False hides the float player's controller. */
    val showControllerState = MutableStateFlow(true)

    /** Where the playing media was opened from, as reported on a switch to Normal mode. */
    val source: String get() = userPath

    fun mediaItem(): PlayerMedia? = getMedia()

    /**
     * This clears only isLoadingFlow. setLoading writes the separate adsShowing flag.
     */
    fun onLiveStarted() {
        isLoadingFlow.value = false
    }

    /** The float player's view is gone: the player leaves its surface. */
    fun onFloatPlayerDestroyed() {
        exoManager.playerViewHolder.playerView = null
    }

    /**
     * updateMelneNiaItem builds this with position 0. A clip or closePlayer clears it.
     */
    var melneNiaItem: MelneNiaItem? = null

    /**
     * The emit runs in a launched coroutine, so it happens after this returns. The request is lost
     * if nothing is collecting controllerShowFlow at that moment.
     */
    fun showController() {
        viewModelScope.launch {
            controllerShowEvents.emit(Unit)
        }
    }

    /**
     * Replay 1 with no extra buffer and DROP_OLDEST: emit never suspends, and each new collector
     * at once receives the latest Unit.
     */
    private val eventFlow = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val eventFlowReadOnly = eventFlow.asSharedFlow()
    val isLoadingFlow = MutableStateFlow(false)
    private val pipOptionsVisible = MutableStateFlow(false)
    /**
     * This holds at most one ISP-cost lookup; fetchIspCost and closePlayer cancel the previous
     * one.
     */
    private var ispCostJob: Job? = null

    /**
     * Despite the parameter name, this writes uiState.adsShowing, not isLoadingFlow.
     */
    fun setLoading(loading: Boolean) {
        uiState.update { it.copy(adsShowing = loading) }
    }

    /**
     * Missing episode, program id or episode id leaves the previous melneNiaItem in place.
     * Only a clip clears it.
     */
    fun updateMelneNiaItem(episode: Episode?) {
        val motherId = episode?.program?.programId
        if (episode == null || motherId == null) return
        val id = episode.episodeId ?: return
        // isClip is nullable, so only true clears the item; null or false builds it. For example,
        // an episode duration of 1800 is stored as 1,800,000.
        if (episode.isClip == true) {
            melneNiaItem = null
            return
        }
        // Duration is stored in milliseconds (the episode's seconds), as the saved position and
        // MelneNiaManager read it. A null duration stays null.
        melneNiaItem = MelneNiaItem(
            motherContentId = episode.program?.programId,
            contentId = id,
            title = episode.title,
            duration = episode.duration?.let { it * 1000L },
            position = 0,
            poster = episode.imageUrl,
            type = MelneNiaType.PROGRAM,
        )
    }

    /**
     * The previous lookup is cancelled and the label cleared before the new launch, so a late
     * answer for earlier media cannot overwrite it. A failed check leaves the label null.
     */
    fun fetchIspCost(type: FloatMediaType) {
        ispCostJob?.cancel()
        costLabels.value = null
        costLabelShown = false
        // The check runs on the IO dispatcher; writing a MutableStateFlow value from there is
        // thread-safe.
        ispCostJob = viewModelScope.launch(Dispatchers.IO) {
            ispCostChecker.check(type).onSuccess { costLabels.value = it }
        }
    }

    fun getMedia(): PlayerMedia? = uiState.value.currentFloatMedia

    /**
     * Both getters read the current uiState snapshot. A mode that onModeChange sets from a
     * coroutine is seen only once that coroutine has run.
     */
    fun getMode(): FloatPlayerMode = uiState.value.mode

    fun isPipOptionsVisible(): Boolean = pipOptionsVisible.value

    /**
     * The mode update is launched, while the Idle and no-media update runs at once. Each uses
     * update with copy on a different field, so neither write loses the other. Clearing the media
     * and going to Destroyed means the next show call takes the Inflate path.
     */
    fun closePlayer() {
        onModeChange(FloatPlayerMode.Destroyed(false))
        uiState.update { it.copy(uiState = FloatPlayerUiState.Idle, currentFloatMedia = null) }
        // If the main player owns the shared ExoManager, it is left playing with its listener.
        // Otherwise it is paused and the float listener is dropped.
        if (!exoManager.isInMainPlayer) {
            exoManager.pause()
            exoManager.listenerHolder.listener = null
            // Only a player that still draws on the float surface is detached, stopped and marked
            // NONE, so the next user starts from a free player.
            if (exoManager.surface == PlayerSurface.FLOAT) {
                exoManager.detachSurface()
                exoManager.stop()
                exoManager.surface = PlayerSurface.NONE
            }
        }
        ispCostJob?.cancel()
        updateJob?.cancel()
        updateJob = null
        melneNiaItem = null
    }

    /**
     * The state write is launched, while the screen-name calls below run at once. For Fullscreen,
     * Destroyed and Inflate, nothing else happens here.
     */
    fun onModeChange(mode: FloatPlayerMode) {
        viewModelScope.launch {
            // This reads the mode before it is replaced, so entering PiP from Normal stores
            // Normal; any other target clears previousMode.
            previousMode = if (mode == FloatPlayerMode.PiP) getMode() else null
            uiState.update { it.copy(mode = mode) }
        }
        when (mode) {
            is FloatPlayerMode.Mini -> {
                // Automatic changes, such as prepareForMedia's Normal(auto = true), set no screen
                // name. Mini uses the tracker's page name, or empty if it is null.
                if (!mode.auto) {
                    thirdPartyAnalytics.setScreenName(thirdPartyAnalytics.getPageName().orEmpty())
                }
            }

            is FloatPlayerMode.Normal -> {
                if (!mode.auto) {
                    thirdPartyAnalytics.setScreenName(userPath)
                }
            }

            is FloatPlayerMode.PiP -> {
                // The PiP work runs in its own coroutine, apart from the mode write.
                viewModelScope.launch { onModeChangeBody() }
            }

            else -> Unit
        }
    }

    /**
     * A destroyed player is inflated again, and a Mini player grows to Normal as an automatic
     * change. Normal, Fullscreen and PiP stay as they are. The ISP-cost lookup then restarts for
     * this media type.
     */
    fun prepareForMedia(type: FloatMediaType) {
        stopAds()
        if (uiState.value.mode is FloatPlayerMode.Destroyed) {
            onModeChange(FloatPlayerMode.Inflate)
        } else if (uiState.value.mode is FloatPlayerMode.Mini) {
            onModeChange(FloatPlayerMode.Normal(auto = true))
        }
        fetchIspCost(type)
    }

    /**
     * This clears adsShowing and releases both ad controllers; each may be null and is then
     * skipped.
     */
    fun stopAds() {
        setLoading(false)
        exoManager.adsController?.release()
        exoManager.customAdsController?.release()
    }

    fun setPipOptionsVisible(visible: Boolean) {
        pipOptionsVisible.value = visible
    }

    fun showArchive(
        timeStamp: Long,
        episodeId: String,
        channelDescriptor: String,
        channelName: String?,
        userPath: String,
    ) {
        this.userPath = userPath
        // prepareForMedia runs synchronously before the launch, so the mode and cost reset come
        // before Loading is set.
        prepareForMedia(FloatMediaType.ARCHIVE)
        viewModelScope.launch {
            uiState.update { it.copy(uiState = FloatPlayerUiState.Loading) }
            val result = vodRepository.getArchiveFloatMedia(episodeId, timeStamp)
            val exception = result.exceptionOrNull()
            // The retry data keeps the timestamp and channel fields, so the UI can call
            // showArchive again with the same input.
            if (exception != null) {
                // A failure that is not a JalvatecException is wrapped with code 0, and a null
                // message becomes "".
                val error = exception as? JalvatecException
                    ?: JalvatecException(exception.message ?: "", 0)
                val retryData = FloatPlayerUiState.RetryData(
                    type = FloatMediaType.ARCHIVE,
                    episodeId = episodeId,
                    timeStamp = timeStamp,
                    channelDescriptor = channelDescriptor,
                    channelName = channelName,
                )
                uiState.update {
                    // Only the message reaches the Error state; the JalvatecException code is
                    // dropped.
                    it.copy(uiState = FloatPlayerUiState.Error(Exception(error.message), retryData))
                }
            } else {
                val media = result.getOrNull()!!
                // The body gets the media on the Main dispatcher because it drives the player.
                withContext(Dispatchers.Main) {
                    showArchiveBody(media)
                }
            }
        }
    }

    /**
     * If the same episode is already shown with Success, the call returns without changing
     * userPath, mode or cost. For example, a second call for "42" after "42" loaded does nothing,
     * but if "42" is in Loading or Error it loads again.
     */
    fun showEpisode(episodeId: String, userPath: String) {
        val media = getMedia()
        if (media is EpisodeMedia &&
            media.episodeId == episodeId &&
            uiState.value.uiState == FloatPlayerUiState.Success
        ) {
            return
        }
        this.userPath = userPath
        prepareForMedia(FloatMediaType.EPISODE)
        viewModelScope.launch {
            uiState.update { it.copy(uiState = FloatPlayerUiState.Loading) }
            val result = vodRepository.getEpisodeFloatMedia(episodeId)
            val exception = result.exceptionOrNull()
            // The failure handling matches showArchive, but the retry data needs only the episode
            // id.
            if (exception != null) {
                val error = exception as? JalvatecException
                    ?: JalvatecException(exception.message ?: "", 0)
                val retryData = FloatPlayerUiState.RetryData(
                    type = FloatMediaType.EPISODE,
                    episodeId = episodeId,
                )
                uiState.update {
                    it.copy(uiState = FloatPlayerUiState.Error(Exception(error.message), retryData))
                }
            } else {
                val loadedMedia = result.getOrNull()!!
                withContext(Dispatchers.Main) {
                    showEpisodeBody(loadedMedia)
                }
            }
        }
    }

    /**
     * This overload calls the full showLive with no Channel object.
     */
    fun showLive(channelId: String, channelDescriptor: String, channelName: String) {
        showLive(channelId, channelDescriptor, channelName, null)
    }

    fun showLive(channelId: String?, channelDescriptor: String, channelName: String?, channel: Channel?) {
        // The userPath is always "live" here, whatever screen opened the channel.
        userPath = "live"
        prepareForMedia(FloatMediaType.LIVE)
        viewModelScope.launch {
            uiState.update { it.copy(uiState = FloatPlayerUiState.Loading) }
            val result = liveRepository.getLiveFloatMedia(channelId, channelDescriptor, channelName, channel)
            val exception = result.exceptionOrNull()
            if (exception != null) {
                val error = exception as? JalvatecException
                    ?: JalvatecException(exception.message ?: "", 0)
                // The retry data keeps the Channel object as well as its ids, so a retry passes
                // the same arguments to getLiveFloatMedia.
                val retryData = FloatPlayerUiState.RetryData(
                    type = FloatMediaType.LIVE,
                    channelDescriptor = channelDescriptor,
                    channelName = channelName,
                    channelId = channelId,
                    channel = channel,
                )
                uiState.update {
                    it.copy(uiState = FloatPlayerUiState.Error(Exception(error.message), retryData))
                }
            } else {
                val media = result.getOrNull()!!
                withContext(Dispatchers.Main) {
                    showLiveBody(media)
                }
            }
        }
    }

    fun showLiveEvent(
        channelId: String?,
        channelDescriptor: String?,
        channelName: String?,
        pageName: String,
        eventName: String?,
    ) {
        // userPath is not set here, so the value from the previous show call stays.
        prepareForMedia(FloatMediaType.LIVE_EVENT)
        viewModelScope.launch {
            uiState.update { it.copy(uiState = FloatPlayerUiState.Loading) }
            val result = liveRepository.getLiveEventFloatMedia(channelId, channelDescriptor, pageName, eventName)
            val exception = result.exceptionOrNull()
            if (exception != null) {
                val error = exception as? JalvatecException
                    ?: JalvatecException(exception.message ?: "", 0)
                // A null descriptor or event name is stored as "", so a retry passes "" instead of
                // null. channelName is not sent in the request and is kept only for retry.
                val retryData = FloatPlayerUiState.RetryData(
                    type = FloatMediaType.LIVE_EVENT,
                    channelDescriptor = channelDescriptor.orEmpty(),
                    channelName = channelName,
                    channelId = channelId,
                    pageName = pageName,
                    eventName = eventName.orEmpty(),
                )
                uiState.update {
                    it.copy(uiState = FloatPlayerUiState.Error(Exception(error.message), retryData))
                }
            } else {
                val media = result.getOrNull()!!
                withContext(Dispatchers.Main) {
                    showLiveEventBody(media)
                }
            }
        }
    }


    /**
     * Unlike the other show calls, this plays the media directly through exoManager.playFloatMedia
     * and sets Success itself, instead of using a body method.
     */
    fun showLiveEventEpisode(episodeId: String, pageName: String) {
        prepareForMedia(FloatMediaType.ARCHIVE_LIVE_EVENT)
        viewModelScope.launch {
            _uiState.update { it.copy(uiState = FloatPlayerUiState.Loading) }

            val result = vodRepository.getLiveEventEpisodeFloatMedia(episodeId, pageName)
            result.fold(
                onSuccess = { floatMedia ->
                    withContext(Dispatchers.Main) {
                        // Playback starts before Success is written, so a collector that sees
                        // Success finds the media already playing.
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

    /**
     * isActive checks the launched coroutine, so the loop ends only when viewModelScope is
     * cancelled. Each call starts another loop, polling about 6 to 7 times a second.
     */
    private fun startSeekBarUpdates() {
        viewModelScope.launch {
            while (isActive) {
                playbackPositionFlow.value = exoManager.getCurrentPosition()
                delay(150)
            }
        }
    }

    private fun submitEpisodeAnalytics(
        episode: Episode,
        playerDataListener: PlayerData?,
        startToPlay: Boolean
    ) {
        // The mode is read when the coroutine runs, not when the call is made, so a mode change
        // launched just before may or may not be included.
        viewModelScope.launch {
            val floatPlayerMode = getMode()
            val analyticsTracker = floatPlayerAnalytics.analyticsTracker
            // The parameters are positional, so their order must match ArchiveBrokerParam. With no
            // listener, quality and speed become the text "null" because toString is called on a
            // null value, while the number fields stay null.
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
                analyticsTracker.getReferrer(),
                analyticsTracker.getSessionId(),
                analyticsTracker.getAppVersion()
            )

            analyticsBroker.saveBrokerSession(temp)
        }
    }

    fun submitLiveAnalytics(
        channelId: String?,
        descriptor: String?,
        contentTitle: String?,
        playerDataListener: PlayerData?,
        startToPlay: Boolean
    ) {
        viewModelScope.launch {
            val analyticsTracker = floatPlayerAnalytics.analyticsTracker
            // The fields are in a different order from ArchiveBrokerParam, with speed last;
            // duration and position come from the listener, not the channel.
            val temp = LiveBrokerParam(
                descriptor,
                channelId,
                contentTitle,
                playerDataListener?.duration,
                playerDataListener?.currentPosition,
                FloatPlayerAnalytics.modeName(getMode()),
                playerDataListener?.quality.toString(),
                playerDataListener?.realWatchMillisecond,
                startToPlay,
                playerDataListener?.volume,
                playerDataListener?.maxVolume,
                analyticsTracker.getReferrer(),
                analyticsTracker.getSessionId(),
                analyticsTracker.getAppVersion(),
                playerDataListener?.speed.toString()
            )

            // Live analytics remove the broker session built from these values, while episode
            // analytics save theirs.
            analyticsBroker.removeBrokerSession(temp)
        }
    }
}
