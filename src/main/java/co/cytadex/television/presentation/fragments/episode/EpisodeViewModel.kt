/*
 * Holds the state of one episode screen in four state flows and a replaying event flow, starting
 * from the episode nid given at construction. At init the nid is written into episode state before
 * the details fetch, because that fetch reads the nid from state rather than from the constructor.
 * Init then launches the banner ad loader. Adding a favorite runs its use case as a flow and
 * reports loading, success and failure into the favorite state through a callback. Broker
 * submission builds its request from the loaded episode and its channel.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.lifecycle.viewModelScope
import state.updateState
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.TwResponse
import co.cytadex.player.models.melnenia.MelneNia
import co.cytadex.television.presentation.fragments.episode.state.FavoriteViewState as ArchivePusheViewState
import auth.AuthSession as AuthManager
import auth.TokenRefresher as TokenProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import net.jalvatec.common.dispatchers.TWDispatchers
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import app.broker.ArchiveBrokerParam as BrokerRequest
import episodestate.EpisodeViewState
import app.tabs2.TabsViewState
import tc.BannerAdsViewState as BannerAdsState
import app.epg.EpisodeTabData as Tab
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase as EpisodeRepository2
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase as Repository
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase as PusheRepository
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCase as ArchiveRepository
import tabs.ProgramStateUseCase as ChannelRepository
import com.jalvatec.kmp.channel.program.domain.usecase.GetProgramUseCase as FavoriteRepository
import com.jalvatec.kmp.channel.tag.domain.usecase.GetEpisodesByTagIdUseCase as BannerService
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase as AdsBannerImpressionTracker
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCase as BannerRepository
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository as BrokerSubmitUseCase
import va.DanaUseCase as IspCostRepository

class EpisodeViewModel(
    private val episodeNid: String,
    val episodeRepository: EpisodeRepository2,
    val archiveRepository: Repository,
    private val pusheRepository: PusheRepository,
    val contentRepository: ArchiveRepository,
    val favoriteRepository: FavoriteRepository,
    val bannerRepository: BannerService,
    val channelRepository: ChannelRepository,
    val analyticsRepository: AdsBannerImpressionTracker,
    private val brokerSubmitUseCase: BrokerSubmitUseCase,
    val watchTimeTracker: IspCostRepository,
    val playerRepository: BannerRepository,
    private val userIdProvider: AuthManager,
    private val tokenProvider: TokenProvider,
) : NewBaseViewModel() {

    /**
     * With replay 1, a collector that subscribes late still receives the latest event. With
     * DROP_OLDEST, emitting never suspends: a new event replaces the old one instead of waiting.
     */
    val eventsFlow = MutableSharedFlow<Any?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventsStateFlow = eventsFlow.asSharedFlow()

    val episodeState = MutableStateFlow(EpisodeViewState())
    val episodeStateFlow = episodeState.asStateFlow()

    val episodeListState = MutableStateFlow(TabsViewState())
    val episodeListStateFlow = episodeListState.asStateFlow()

    val bannerState = MutableStateFlow(BannerAdsState())
    val bannerStateFlow = bannerState.asStateFlow()

    val archivePusheState = MutableStateFlow(ArchivePusheViewState())
    val archivePusheStateFlow = archivePusheState.asStateFlow()

    var isFirstLoad = true

    var melneNia: MelneNia? = null

    var detailsJob: Job? = null

    init {
        // This must run before fetchEpisodeDetails, which returns at once while the state nid is
        // null.
        episodeState.updateState {
            copy(nid = episodeNid)
        }
        fetchEpisodeDetails()
        viewModelScope.launch {
            BannerAdsLauncher(this@EpisodeViewModel).launch()
        }
    }

    /**
     * Uses the program title, or else the program title of the first episode in the program's
     * episode list. It returns null when both are missing, and submitBroker then sends an empty
     * string.
     */
    private fun resolveProgramTitle(): String? {
        val ep = episodeState.value.episode
        return ep?.program?.title
            ?: ep?.program?.episodes?.firstOrNull()?.program?.title
    }

    /**
     * A null nid launches nothing. Otherwise the work runs on the dispatcher that Koin provides
     * under the Default qualifier.
     */
    fun fetchArchiveFavorite(nid: String?) {
        if (nid == null) return

        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(CoroutineDispatcher::class.java, named(TWDispatchers.Default))
        ) {
            archiveFavoriteExecute(nid)
        }
    }

    /**
     * Does nothing when no nid is set or an episode is already held, so repeated calls do not
     * fetch again.
     */
    fun fetchEpisodeDetails() {
        val nid = episodeState.value.nid
        val episodeNid = nid ?: return

        // Skip if already loaded
        if (episodeState.value.episode != null) return

        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(CoroutineDispatcher::class.java, named(TWDispatchers.Default))
        ) {
            EpisodeDetailsLaunch(this@EpisodeViewModel, episodeNid, episodeNid).run(this)
        }
    }

    fun currentEpisodeId(): String? = episodeState.value.episode?.episodeId
    /**
     * A favorite flag that was never set (null) is reported as false.
     */
    fun isArchiveFavorite(): Boolean = archivePusheState.value.isFavorite ?: false

    fun getCurrentEpisode(): Episode? = episodeState.value.episode

    fun getEpisodeItems(): List<Tab> = episodeListState.value.tabs

    /**
     * Sends broker playback data for the current episode.
     */
    fun submitBroker(playTime: Int?, realWatchMin: Long?, startToPlay: Boolean) {
        // Both the episode and its channel are required; if either is missing, no request is sent.
        val episode = getCurrentEpisode() ?: return
        val channel = getCurrentEpisode()?.channel ?: return

        viewModelScope.launch {
            val token = tokenProvider.refreshToken()
            val userId = userIdProvider.getUserId()
            // Arguments are positional, so their order must match the request's constructor.
            // Missing ids and titles become empty strings, playTime is widened to Long, and the
            // slots with no data here are null.
            val request = BrokerRequest(
                channel.descriptor,
                channel.channelId,
                episode.duration,
                episode.episodeId ?: "",
                episode.tags?.map { it.id },
                episode.title ?: "",
                episode.isClip,
                episode.program?.isSingleton,
                episode.program?.programId ?: "",
                episode.program?.tags?.map { it.id },
                resolveProgramTitle() ?: "",
                null, null,
                playTime?.toLong(),
                realWatchMin,
                null,
                startToPlay,
                null, null, null, null, null,
            )
            // the broker adds the token and user itself
            brokerSubmitUseCase.saveBrokerSession(request)
        }
    }

    fun addPushe(
        nid: String
    ) {
        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(CoroutineDispatcher::class.java, named(TWDispatchers.Default))
        ) {
            // Loading updates clear the fetched flag. Success sets the favorite flag to true and
            // marks the state fetched. Failure changes only viewStatus.
            val callBack = NewBaseViewModel.CallBack<Any?>()
            callBack.onLoading = ::addPusheFavoriteUpdate
            callBack.onSuccess = { _, viewStatus ->
                archivePusheState.updateState(AddPusheFavoriteUpdate(true, viewStatus))
            }
            callBack.onFailed = { _, viewStatus ->
                archivePusheState.updateState { copy(viewStatus = viewStatus) }
            }
            callBack.doBefore()
            // Loading is shown before the use case runs.
            callBack.onLoading(true, ViewStatus.LOADING)
            // getOrThrow turns a failed result into an exception, so the catch below handles it as
            // a failure.
            flow { emit(pusheRepository(nid).getOrThrow()) }
                .onCompletion { callBack.doAfter() }
                .catch {
                    // Loading is switched off first, then FAILED replaces the LOADING status, with
                    // an empty message.
                    callBack.onLoading(false, ViewStatus.LOADING)
                    callBack.onFailed("", ViewStatus.FAILED)
                }
                .collect { response ->
                    callBack.onLoading(false, ViewStatus.LOADING)
                    // A result that did not throw can still be a TwResponse.Failed. It goes to
                    // onFailed with its message instead of being treated as success.
                    if (response is TwResponse.Failed<*>) {
                        callBack.onFailed(response.message, ViewStatus.FAILED)
                    } else {
                        callBack.onSuccess(response, ViewStatus.SUCCESS)
                    }
                }
        }
    }

    /**
     * A function object handed to updateState. It sets the favorite flag and status, and sets
     * fetched to true so the state reads as settled, unlike the loading updates.
     */
    private class AddPusheFavoriteUpdate(
        private val isFavorite: Boolean,
        private val viewStatus: ViewStatus,
    ) : (ArchivePusheViewState) -> ArchivePusheViewState {
        override fun invoke(state: ArchivePusheViewState): ArchivePusheViewState {
            return state.copy(isFavorite = isFavorite, viewStatus = viewStatus, fetched = true)
        }
    }

    /**
     * Used as the callback's onLoading. Every call, whether loading starts or stops, sets fetched
     * to false until a success update sets it back to true.
     */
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
