package co.cytadex.television.presentation.fragments.episode

import androidx.lifecycle.viewModelScope
import state.updateState
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.TwResponse
import co.cytadex.player.models.melnenia.MelneNia
import co.cytadex.television.presentation.fragments.episode.state.ArchivePusheViewState
import com.jalvatec.kmp.authCommon.domain.manager.AuthManager
import com.jalvatec.kmp.authCommon.domain.manager.TokenProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.data.sharemodel.Episode
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import brokerrequest.BrokerRequest
import episodestate.EpisodeViewState
import episodestate.TabsViewState
import bannerstate.BannerAdsState
import tabmodel.Tab
import episodedomain.EpisodeRepository2
import episodedomain.Repository
import episodedomain.PusheRepository
import episodedomain.ArchiveRepository
import episodedomain.ChannelRepository
import favorite.FavoriteRepository
import bannerservice.BannerService
import bannerads.AdsBannerImpressionTracker
import bannerads.BannerRepository
import broker.BrokerSubmitUseCase
import ispcost.IspCostRepository
import dispatcherscope.DispatcherScope

class EpisodeViewModel(
    private val episodeNid: String,
    private val episodeRepository: EpisodeRepository2,
    private val archiveRepository: Repository,
    private val pusheRepository: PusheRepository,
    private val contentRepository: ArchiveRepository,
    private val favoriteRepository: FavoriteRepository,
    private val bannerRepository: BannerService,
    private val channelRepository: ChannelRepository,
    private val analyticsRepository: AdsBannerImpressionTracker,
    private val brokerSubmitUseCase: BrokerSubmitUseCase,
    private val watchTimeTracker: IspCostRepository,
    private val playerRepository: BannerRepository,
    private val userIdProvider: AuthManager,
    private val tokenProvider: TokenProvider,
    private val dispatcherScope: DispatcherScope,
) : NewBaseViewModel() {

    /**
     * With replay = 1 and DROP_OLDEST, emitting never suspends. A newer event overwrites the
     * buffered one, and a late collector still receives the most recent event.
     */
    private val eventsFlow = MutableSharedFlow<Any>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventsStateFlow = eventsFlow.asSharedFlow()

    private val episodeState = MutableStateFlow(EpisodeViewState())
    val episodeStateFlow = episodeState.asStateFlow()

    private val episodeListState = MutableStateFlow(TabsViewState())
    val episodeListStateFlow = episodeListState.asStateFlow()

    private val bannerState = MutableStateFlow(BannerAdsState())
    val bannerStateFlow = bannerState.asStateFlow()

    private val archivePusheState = MutableStateFlow(ArchivePusheViewState())
    val archivePusheStateFlow = archivePusheState.asStateFlow()

    var isFirstLoad = true

    var melneNia: MelneNia? = null

    var detailsJob: Job? = null

    init {
        // The nid must be in state before fetchEpisodeDetails runs. That method reads nid from
        // state and returns early when it is null.
        episodeState.updateState {
            copy(nid = episodeNid)
        }
        fetchEpisodeDetails()
        viewModelScope.launch {
            getBannerAds(viewModelScope)
        }
    }

    /**
     * Falls back to the program title of the first nested episode when the episode's own program
     * has no title.
     */
    private fun resolveProgramTitle(): String? {
        val ep = episodeState.value.episode
        return ep?.program?.title
            ?: ep?.program?.episodes?.firstOrNull()?.program?.title
    }

    fun fetchArchiveFavorite(nid: String?) {
        // A null nid is a no-op, so no favorite lookup is started.
        if (nid == null) return

        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(CoroutineDispatcher::class.java, named(TWDispatchers.Default))
        ) {
            getArchiveFavorite(
                this@EpisodeViewModel,
                nid = nid
            )
        }
    }

    fun fetchEpisodeDetails() {
        val nid = episodeState.value.nid
        // Nothing is fetched when nid is unset or an episode is already in state. Repeated calls
        // after a successful load therefore do nothing.
        val episodeNid = nid ?: return

        // Skip if already loaded
        if (episodeState.value.episode != null) return

        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(CoroutineDispatcher::class.java, named(TWDispatchers.Default))
        ) {
            // The same nid is passed as both nid and query.
            getEpisodeDetails(
                owner = this@EpisodeViewModel,
                nid = episodeNid,
                query = episodeNid
            )
        }
    }

    fun currentEpisodeId(): String? = episodeState.value.episode?.episodeId
    /**
     * A favorite flag that has not been fetched (null) reads as false.
     */
    fun isArchiveFavorite(): Boolean = archivePusheState.value.isFavorite ?: false

    fun getCurrentEpisode(): Episode? = episodeState.value.episode

    fun getEpisodeItems(): List<Tab> = episodeListState.value.tabs

    /**
     * Sends broker playback data for the current episode.
     */
    fun submitBroker(playTime: Int?, realWatchMin: Long?, startToPlay: Boolean) {
        // No broker data is sent when there is no current episode or the episode has no channel.
        val episode = getCurrentEpisode() ?: return
        val channel = getCurrentEpisode()?.channel ?: return

        viewModelScope.launch {
            // Token and user id are read when the coroutine runs, not when submitBroker is called.
            val token = tokenProvider.getToken()
            val userId = userIdProvider.getUserId()
            // Missing titles and ids are sent as empty strings rather than null.
            val request = BrokerRequest(
                token,
                channel.descriptor,
                channel.channelId,
                channel.name,
                episode.title ?: "",
                episode.episodeId ?: "",
                episode.isClip,
                episode.program?.programId ?: "",
                resolveProgramTitle() ?: "",
                episode.program?.isSingleton,
                realWatchMin,
                userId,
                episode.duration,
                playTime,
                startToPlay,
            )
            brokerSubmitUseCase(request, dispatcherScope)
        }
    }

    fun addPushe(
        nid: String
    ) {
        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(CoroutineDispatcher::class.java, named(TWDispatchers.Default))
        ) {
            val callBack = NewBaseViewModel.CallBack<Any?>()
            callBack.onLoading = ::addPusheFavoriteUpdate
            callBack.onSuccess = { _, viewStatus ->
                archivePusheState.updateState(AddPusheFavoriteUpdate(true, viewStatus))
            }
            callBack.onFailed = { _, viewStatus ->
                archivePusheState.updateState { copy(viewStatus = viewStatus) }
            }
            callBack.doBefore()
            // Loading is shown before the request starts. The stored flags are fetched = false
            // until a success arrives.
            callBack.onLoading(true, ViewStatus.LOADING)
            // onCompletion sits upstream of catch. On error, onComplete therefore runs before the
            // catch block's onFailed. On success, it runs after the last collected response.
            pusheRepository.add(nid)
                .onCompletion { callBack.doAfter() }
                .catch {
                    // The thrown error's message is not forwarded, so onFailed gets an empty
                    // string.
                    callBack.onLoading(false, ViewStatus.LOADING)
                    callBack.onFailed("", ViewStatus.FAILED)
                }
                .collect { response ->
                    callBack.onLoading(false, ViewStatus.LOADING)
                    // Only TwResponse.Failed counts as failure; any other response is treated as
                    // success.
                    if (response is TwResponse.Failed<*>) {
                        callBack.onFailed(response.message, ViewStatus.FAILED)
                    } else {
                        callBack.onSuccess(response, ViewStatus.SUCCESS)
                    }
                }
        }
    }

    /**
     * State reducer for a successful add. It marks the item as favorite, stores the status and
     * sets fetched = true.
     */
    private class AddPusheFavoriteUpdate(
        private val isFavorite: Boolean,
        private val viewStatus: ViewStatus,
    ) : (ArchivePusheViewState) -> ArchivePusheViewState {
        override fun invoke(state: ArchivePusheViewState): ArchivePusheViewState {
            return state.copy(isFavorite = isFavorite, viewStatus = viewStatus, fetched = true)
        }
    }

    private fun addPusheFavoriteUpdate(isLoading: Boolean, viewStatus: ViewStatus) {
        archivePusheState.updateState {
            copy(
                isLoading = isLoading,
                viewStatus = viewStatus,
                fetched = false
            )
        }
    }
}
