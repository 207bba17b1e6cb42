/*
 * Holds the state for a channel archive screen: episodes by date, the date selection, the selected
 * episode's detail, a banner and a favorite flag. Each loader launches a coroutine, calls a use
 * case, turns failure into null or an empty list through getOrNull, and writes the result into its
 * own MutableStateFlow, with a read-only view exposed beside it. getLink and submitBroker read the
 * detail that getEpisodeDetail stored, so they return nothing useful until it has succeeded.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import org.koin.core.qualifier.named
import androidx.lifecycle.viewModelScope
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCase as ArchiveRepository
import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize
import archive.selection.ArchiveSelector as DatesUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase as EpisodeDetailRepository
import com.jalvatec.kmp.channel.episode.domian.usecase.GetChannelEpisodesByDateUseCase as EpisodeRepository
import app.episodes.EpisodesRequestParams
import com.jalvatec.kmp.PagingConfig
import archive.selection.EpisodeLookup as EpisodesUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCase as PushUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase as PusheUseCase
import archive.EpisodeChannelArchiveViewState as ChannelEpisodesViewState
import archive.DateChannelArchiveViewState as DatesViewState
import archive.ChannelArchivePlayingEpisodeViewState as EpisodeDetailState
import tc.BannerAdsViewState as BannerViewState
import com.jalvatec.kmp.analytics.broker.domain.BrokerUseCase as SubmitBrokerUseCase
import app.broker.ArchiveBrokerParam as BrokerEvent
import co.cytadex.base.NewBaseViewModel
import co.cytadex.player.models.melnenia.MelneNia
import co.cytadex.television.presentation.fragments.episode.state.FavoriteViewState as ArchivePusheViewState
import auth.AuthSession as AuthManager
import auth.TokenRefresher as TokenProvider
import archive.selection.ArchiveDate
import state.updateState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.jalvatec.common.dispatchers.TWDispatchers
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import org.koin.java.KoinJavaComponent
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase as FavoriteRepository
import va.DanaUseCase as UserUseCase

class ChannelArchiveViewModel(
    val episodeRepository: EpisodeRepository,
    val episodeRepository2: EpisodeDetailRepository,
    val episodesUseCase: EpisodesUseCase,
    val datesUseCase: DatesUseCase,
    val favoriteRepository: FavoriteRepository,
    val brokerRepository: BrokerRepository,
    val submitBrokerUseCase: SubmitBrokerUseCase,
    val archiveRepository: ArchiveRepository,
    val pusheUseCase: PusheUseCase,
    val pushUseCase: PushUseCase,
    val userUseCase: UserUseCase,
    val authManager: AuthManager,
    val analyticsTracker: AnalyticsTracker,
    val tokenStore: TokenProvider,
) : NewBaseViewModel() {


    var melneNia: MelneNia? = null
    /**
     * Holds the running detail fetch so that the next request can cancel it.
     */
    var episodeDetailJob: Job? = null
    var favoriteJob: Job? = null

    /**
     * Replays the last value to each new subscriber. With a single slot and DROP_OLDEST, a new
     * value replaces the old one instead of suspending the sender.
     */
    val episodeEvents = MutableSharedFlow<String?>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val episodeEventsFlow = episodeEvents.asSharedFlow()


    /**
     * The underscore flows are public and writable, and AddPusheExecute writes _pusheStateFlow
     * directly. Readers should use the read-only view paired with each one.
     */
    val _episodesState = MutableStateFlow(ChannelEpisodesViewState())
    val episodesStateFlow = _episodesState.asStateFlow()

    val _datesState = MutableStateFlow(DatesViewState())
    val datesStateFlow = _datesState.asStateFlow()

    val _bannerState = MutableStateFlow(BannerViewState())
    val bannerStateFlow = _bannerState.asStateFlow()

    /**
     * Stores a copy of the list, so later changes to the caller's list do not reach the state. The
     * index is not checked against the size: for example, 7 dates with index 6 selects the last
     * one.
     */
    val updateDateStateFlow: (List<ArchiveDate>, Int) -> Unit = { dates, index ->
        _datesState.updateState {
            copy(dates = dates.toMutableList(), selectedPosition = index)
        }
    }

    val _episodeDetailState = MutableStateFlow(EpisodeDetailState())
    val episodeDetailStateFlow = _episodeDetailState.asStateFlow()

    val _pusheStateFlow = MutableStateFlow(ArchivePusheViewState())
    val pusheStateFlow = _pusheStateFlow.asStateFlow()

    var isFristLoad = true

    /**
     * Loads the banner once per view model; a failed call leaves adsInfo null.
     */
    init {
        viewModelScope.launch {
            val ads = archiveRepository(BannerService.ARCHIVE, emptyList(), BannerSize.BANNER_944_158, "", 0).getOrNull()
            _bannerState.updateState {
                copy(adsInfo = ads)
            }
        }
    }

    /**
     * A null nid is ignored. A failed lookup writes null, which isFavorite() reads as false. Only
     * isFavorite changes; the loading fields stay as they are.
     */
    fun checkArchiveFavoriteItem(nid: String?) {
        if (nid == null) return
        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(
                CoroutineDispatcher::class.java,
                named(TWDispatchers.Default)
            )
        ) {
            val isFavorite = favoriteRepository(nid).getOrNull()?.isFavorite
            _pusheStateFlow.updateState {
                copy(isFavorite = isFavorite)
            }
        }
    }

    /**
     * Replaces the episode list with one page for a single day, because date is used as both
     * fromDate and toDate. Null ids or dates become empty strings. page goes straight into offset,
     * so page 2 sends offset 2 with first set to PagingConfig.pageLimit. A failed call empties the
     * list instead of keeping the old one.
     */
    fun getChannelEpisodesByDate(channelId: String? = null, date: String? = null, page: Int = 0) {
        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(
                CoroutineDispatcher::class.java,
                named(TWDispatchers.Default)
            )
        ) {
            val episodes = episodeRepository.getChannelEpisodesByDate(channelId.orEmpty(), EpisodesRequestParams(fromDate = date.orEmpty(), toDate = date.orEmpty(), offset = page, first = PagingConfig.pageLimit), "").getOrNull()?.episodes.orEmpty().toMutableList()
            _episodesState.updateState {
                copy(episodes = episodes)
            }
        }
    }

    fun getDates(): List<ArchiveDate> = _datesState.value.dates

    /**
     * A null id is ignored. If the id is in the list, that row is first marked as loading through
     * episodesUseCase.setLoading. The detail is fetched even when the id is not in the list.
     */
    fun getEpisodeDetail(episodeId: String?) {
        if (episodeId == null) return
        // Mark the requested episode as loading in the list before fetching its details
        val index = _episodesState.value.episodes.indexOfFirst { it.episodeId == episodeId }
        if (index >= 0) {
            val episodes = _episodesState.value.episodes.toMutableList()
            val loadingEpisodes = episodesUseCase.setLoading(index, episodes).toMutableList()
            _episodesState.updateState {
                copy(episodes = loadingEpisodes)
            }
        }
        // The earlier request is cancelled first, so a slower superseded fetch is abandoned rather
        // than landing after this one.
        episodeDetailJob?.cancel()
        episodeDetailJob = viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(
                CoroutineDispatcher::class.java,
                named(TWDispatchers.Default)
            )
        ) {
            // A failure stores null, after which getLink returns null and submitBroker does
            // nothing.
            val episode = episodeRepository2.getEpisodeDetail(episodeId).getOrNull()
            _episodeDetailState.updateState {
                copy(episode = episode)
            }
        }
    }

    fun getEpisodes(): List<Episode> = _episodesState.value.episodes

    /**
     * Null, meaning not yet checked or a failed check, counts as not favorite.
     */
    fun isFavorite(): Boolean = _pusheStateFlow.value.isFavorite ?: false

    /**
     * Token of the loaded detail; it stays null until getEpisodeDetail has written an episode.
     */
    fun getLink(): String? = _episodeDetailState.value.episode?.episodeToken

    /**
     * Unknown ids do nothing. The use case gets a copy of the list, and its result replaces the
     * list in the state.
     */
    fun setPlayingEpisode(episodeId: String) {
        val index = _episodesState.value.episodes.indexOfFirst { it.episodeId == episodeId }
        if (index < 0) return
        val episodes = _episodesState.value.episodes.toMutableList()
        val playingEpisodes = episodesUseCase.setPlaying(index, episodes).toMutableList()
        _episodesState.updateState {
            copy(episodes = playingEpisodes)
        }
    }

    /**
     * Sends a playback event for the loaded episode. Without a detail or its channel, it returns
     * before launching anything.
     */
    fun submitBroker(playTime: Int?, realWatchMin: Long?, startToPlay: Boolean) {
        val episode = _episodeDetailState.value.episode ?: return
        val channel = _episodeDetailState.value.episode?.channel ?: return
        viewModelScope.launch {
            val token = tokenStore.refreshToken()
            val userId = authManager.getUserId()
            // Arguments are passed by position in BrokerEvent's order. Missing titles and program
            // ids become empty strings, nullable tag lists stay null, and playTime is widened to
            // Long.
            val brokerEvent = BrokerEvent(
                channel.descriptor,
                channel.channelId,
                episode.duration,
                episode.episodeId,
                episode.tags?.map { it.id },
                episode.title ?: "",
                episode.isClip,
                episode.program?.isSingleton,
                episode.program?.programId ?: "",
                episode.program?.tags?.map { it.id },
                episode.program?.title ?: "",
                null, null,
                playTime?.toLong(),
                realWatchMin,
                null,
                startToPlay,
                null, null,
                analyticsTracker.getReferrer(),
                analyticsTracker.getSessionId(),
                analyticsTracker.getAppVersion()
            )
            // the broker adds the token and user itself
            brokerRepository.saveBrokerSession(brokerEvent)
        }
    }

}
