package co.cytadex.television.presentation.fragments.channelarchive

import analytics.AnalyticsTracker
import org.koin.core.qualifier.named
import androidx.lifecycle.viewModelScope
import archive.ArchiveRepository
import archive.DatesUseCase
import archive.EpisodeDetailRepository
import archive.EpisodeRepository
import archive.EpisodesUseCase
import archive.PushUseCase
import archive.PusheUseCase
import archivestate.ChannelEpisodesViewState
import archivestate.DatesViewState
import archivestate.EpisodeDetailState
import bannerstate.BannerViewState
import broker.SubmitBrokerUseCase
import brokermodel.BrokerEvent
import co.cytadex.base.NewBaseViewModel
import co.cytadex.player.models.melnenia.MelneNia
import co.cytadex.television.presentation.fragments.episode.state.ArchivePusheViewState
import com.jalvatec.kmp.authCommon.domain.manager.AuthManager
import com.jalvatec.kmp.authCommon.domain.manager.TokenProvider
import dates.ArchiveDate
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
import net.jalvatec.data.sharemodel.Episode
import org.koin.java.KoinJavaComponent
import repository.BrokerRepository
import repository.FavoriteRepository
import user.UserUseCase

/**
 * ViewModel for a channel archive screen. It keeps episodes, dates, banner, episode detail and
 * favorite state in separate StateFlows, and each one is exposed read-only.
 */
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
    var episodeDetailJob: Job? = null
    var favoriteJob: Job? = null

    /**
     * replay = 1 with no extra buffer and DROP_OLDEST keeps only the newest event. A late
     * collector still gets it, and emits never suspend.
     */
    val episodeEvents = MutableSharedFlow<String>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val episodeEventsFlow = episodeEvents.asSharedFlow()


    val _episodesState = MutableStateFlow(ChannelEpisodesViewState())
    val episodesStateFlow = _episodesState.asStateFlow()

    val _datesState = MutableStateFlow(DatesViewState())
    val datesStateFlow = _datesState.asStateFlow()

    val _bannerState = MutableStateFlow(BannerViewState())
    val bannerStateFlow = _bannerState.asStateFlow()

    /**
     * Sets dates and selectedIndex in one update, so collectors never see a new date list paired
     * with an old index.
     */
    val updateDateStateFlow: (List<ArchiveDate>, Int) -> Unit = { dates, index ->
        _datesState.updateState {
            copy(dates = dates, selectedIndex = index)
        }
    }

    val _episodeDetailState = MutableStateFlow(EpisodeDetailState())
    val episodeDetailStateFlow = _episodeDetailState.asStateFlow()

    val _pusheStateFlow = MutableStateFlow(ArchivePusheViewState())
    val pusheStateFlow = _pusheStateFlow.asStateFlow()

    var isFristLoad = true

    /**
     * Banner ads are fetched once, when the ViewModel is created, and the fetch is cancelled along
     * with viewModelScope.
     */
    init {
        viewModelScope.launch {
            val ads = archiveRepository.getBannerAds()
            _bannerState.updateState {
                copy(ads = ads)
            }
        }
    }

    /**
     * A null nid leaves the favorite state unchanged.
     */
    fun checkArchiveFavoriteItem(nid: String?) {
        if (nid == null) return
        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(
                CoroutineDispatcher::class.java,
                named(TWDispatchers.Default)
            )
        ) {
            val isFavorite = favoriteRepository.isFavorite(nid)
            _pusheStateFlow.updateState {
                copy(isFavorite = isFavorite)
            }
        }
    }

    /**
     * Earlier fetches are not cancelled. When calls overlap, whichever finishes last sets the
     * episode list.
     */
    fun getChannelEpisodesByDate(channelId: String? = null, date: String? = null, page: Int = 0) {
        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(
                CoroutineDispatcher::class.java,
                named(TWDispatchers.Default)
            )
        ) {
            val episodes = episodeRepository.getEpisodesByDate(channelId, date, page)
            _episodesState.updateState {
                copy(episodes = episodes)
            }
        }
    }

    fun getDates(): List<ArchiveDate> = _datesState.value.dates

    fun getEpisodeDetail(episodeId: String?) {
        if (episodeId == null) return
        // Mark the requested episode as loading in the list before fetching its details
        val index = _episodesState.value.episodes.indexOfFirst { it.episodeId == episodeId }
        // An id not in the current list gets no loading mark, but its detail is still fetched.
        if (index >= 0) {
            // Copied so setLoading works on a new list, not the list held by the current state.
            val episodes = _episodesState.value.episodes.toMutableList()
            val loadingEpisodes = episodesUseCase.setLoading(index, episodes)
            _episodesState.updateState {
                copy(episodes = loadingEpisodes)
            }
        }
        // Only the newest request may write the detail. With rapid taps on A then B, A's job is
        // cancelled and B's detail lands.
        episodeDetailJob?.cancel()
        episodeDetailJob = viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(
                CoroutineDispatcher::class.java,
                named(TWDispatchers.Default)
            )
        ) {
            val episode = episodeRepository2.getEpisodeDetail(episodeId)
            _episodeDetailState.updateState {
                copy(episode = episode)
            }
        }
    }

    fun getEpisodes(): List<Episode> = _episodesState.value.episodes

    /**
     * A null favorite status counts as not favorite.
     */
    fun isFavorite(): Boolean = _pusheStateFlow.value.isFavorite ?: false

    fun getLink(): String? = _episodeDetailState.value.link

    fun setPlayingEpisode(episodeId: String) {
        val index = _episodesState.value.episodes.indexOfFirst { it.episodeId == episodeId }
        // An id not in the list is ignored.
        if (index < 0) return
        val episodes = _episodesState.value.episodes.toMutableList()
        val playingEpisodes = episodesUseCase.setPlaying(index, episodes)
        _episodesState.updateState {
            copy(episodes = playingEpisodes)
        }
    }

    fun submitBroker(playTime: Int?, realWatchMin: Long?, startToPlay: Boolean) {
        // Nothing is sent until an episode detail with a channel has loaded.
        val episode = _episodeDetailState.value.episode ?: return
        val channel = _episodeDetailState.value.episode?.channel ?: return
        viewModelScope.launch {
            // Token and user id are read at submit time, inside the coroutine.
            val token = tokenStore.getToken()
            val userId = authManager.getUserId()
            // Missing title and program fields become empty strings, while isSingleton stays
            // nullable.
            val brokerEvent = BrokerEvent(
                token,
                channel.descriptor,
                channel.channelId,
                channel.name,
                episode.title ?: "",
                episode.episodeId,
                episode.isClip,
                episode.program?.programId ?: "",
                episode.program?.title ?: "",
                episode.program?.isSingleton,
                realWatchMin,
                userId,
                episode.duration,
                playTime,
                startToPlay
            )
            submitBrokerUseCase.submit(brokerEvent, analyticsTracker)
        }
    }

}
