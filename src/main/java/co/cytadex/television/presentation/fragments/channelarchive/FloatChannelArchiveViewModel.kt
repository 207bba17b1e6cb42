/*
 * Holds the float archive page's state in MutableStateFlows for episodes, favourite status, banner
 * ads and the selected date, each exposed read-only. Loads run in viewModelScope and write either
 * a SUCCESS or a FAILED copy into their flow. setEpisodeLoading and setEpisodePlaying rebuild the
 * episode list: they clear the first episode flagged loading and the first flagged playing, then
 * flag the target. Favourite calls first move the favourite flow to a loading state, then settle
 * it through success or setFavoriteError.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import tc.BannerAdsViewState
import androidx.lifecycle.viewModelScope
import archive.selection.EpisodeLookup
import archive.EpisodeChannelArchiveViewState
import archive.DateChannelArchiveViewState as SelectedDateViewState
import auth.AuthSession
import co.cytadex.base.BaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.television.presentation.fragments.episode.state.FavoriteViewState
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.channel.episode.domian.usecase.GetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCase
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCase
import app.episodes.EpisodesRequestParams
import com.jalvatec.kmp.PagingConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

class FloatChannelArchiveViewModel(
    val episodesUseCase: GetChannelEpisodesByDateUseCase,
    val episodesByDateUseCase: GetEpisodeDetailUseCase,
    val episodeListHelper: EpisodeLookup,
    val adsUseCase: GetArchiveBannerUseCase,
    val adsManager: AdIdentifier,
    val adsDomainUseCase: AdEventUseCase,
    val favoriteUseCase: GetIsFavoriteUseCase,
    val favoriteStatusUseCase: AddFavoriteArchiveUseCase,
    val favoriteListUseCase: RemoveFavoriteEpisodeUseCase,
) : BaseViewModel() {

    val episodesState = MutableStateFlow(EpisodeChannelArchiveViewState())
    val episodesFlow: StateFlow<EpisodeChannelArchiveViewState> = episodesState.asStateFlow()
    /**
     * Returns the episodes of the current snapshot, as read at the moment of the call.
     */
    fun getEpisodes() : List<Episode> {
        return episodesState.value.episodes
    }
    val _selectedDateFlow = MutableStateFlow(SelectedDateViewState())
    val adsState = MutableStateFlow(BannerAdsViewState())
    val adsFlow: StateFlow<BannerAdsViewState> = adsState.asStateFlow()
    val selectedDateFlow: StateFlow<SelectedDateViewState> =
        _selectedDateFlow.asStateFlow()

    var loadJob: Job? = null

    // Resolved from the component's own Koin scope when it has one, otherwise from the root scope.
    val featureFlagsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val owner: Any = this
        (if (owner is KoinScopeComponent) owner.scope else GlobalContext.get().scopeRegistry.rootScope)
            .get<AuthSession>(AuthSession::class, null, null)
    }
    /**
     * AuthSession is resolved on first access only, and later reads reuse that instance.
     */
    val featureFlags: AuthSession by featureFlagsLazy
    /**
     * Null slug or date become empty strings. The same date serves as both fromDate and toDate,
     * and page is passed as the offset. The id of the episode currently flagged playing is sent
     * along, or an empty string when none is. On failure the old episodes stay and only viewStatus
     * and message change.
     */
    fun getChannelEpisodesByDate(channelSlug: String? = null, date: String? = null, page: Int = 0) {
        viewModelScope.launch {
            episodesUseCase.getChannelEpisodesByDate(channelSlug.orEmpty(), EpisodesRequestParams(fromDate = date.orEmpty(), toDate = date.orEmpty(), offset = page, first = PagingConfig.pageLimit), EpisodeLookup.findPlayingEpisode(getEpisodes())?.episodeId.orEmpty())
                .onSuccess { result -> episodesState.update { it.copy(viewStatus = ViewStatus.SUCCESS, episodes = result.episodes.orEmpty().toMutableList()) } }
                .onFailure { error -> episodesState.update { it.copy(viewStatus = ViewStatus.FAILED, message = error.message) } }
        }
    }
    /**
     * setFavoriteLoading replaces the whole favourite state, so isFavorite is unknown until this
     * load succeeds.
     */
    fun getIsFavoriteStatus(episodeId: String) {
        setFavoriteLoading()
        viewModelScope.launch {
            favoriteUseCase(episodeId)
                .onSuccess { status -> favoriteState.update { it.copy(isLoading = false, isFavorite = status.isFavorite, viewStatus = ViewStatus.SUCCESS) } }
                .onFailure { setFavoriteError(it.message) }
        }
    }
    val favoriteState = MutableStateFlow(FavoriteViewState())
    val favoriteFlow: StateFlow<FavoriteViewState> = favoriteState.asStateFlow()

    /**
     * isFavorite keeps its previous value, while the snackbar is suppressed.
     */
    fun setFavoriteError(error: String?) {
        favoriteState.update {
            it.copy(
                isLoading = false,
                viewStatus = ViewStatus.FAILED,
                message = error,
                showSnack = false
            )
        }
    }
    /**
     * This assigns a fresh state instead of updating it, so any earlier isFavorite and message are
     * dropped.
     */
    fun setFavoriteLoading() {
        favoriteState.value = FavoriteViewState(
            isLoading  = true,
            viewStatus = ViewStatus.LOADING,
            showSnack = false
        )
    }

    /** Adds the played archive episode to the favourites, or removes it when it is one (written from the page's favourite button). */
    fun changeFavorite(episode: Episode) {
        // The status is captured before launching, and a null status counts as not favourite,
        // which means the action adds it.
        val isFavorite = favoriteState.value.isFavorite == true
        favoriteState.update { it.copy(isLoading = true, viewStatus = ViewStatus.LOADING) }
        viewModelScope.launch {
            // Removal goes by episodeId (empty when null), while adding uses episodeToken and
            // falls back to that id. Success flips the captured status and shows the snackbar with
            // the returned message.
            val id = episode.episodeId.orEmpty()
            (if (isFavorite) favoriteListUseCase(id) else favoriteStatusUseCase(episode.episodeToken ?: id))
                .onSuccess { message -> favoriteState.update { it.copy(isLoading = false, isFavorite = !isFavorite, viewStatus = ViewStatus.SUCCESS, message = message, showSnack = true) } }
                .onFailure { setFavoriteError(it.message) }
        }
    }

    /**
     * Example: for [A playing, B, C] and C's id, episodeIndex is 2, the loading index is -1 and
     * the playing index is 0. A is reset, then C is flagged loading and not playing.
     */
    fun setEpisodeLoading(episodeId: String?) {
        val state = episodesState
        val episodeIndex = state.value.episodes.indexOfFirst { it.episodeId == episodeId }

        // An id missing from the list leaves the state untouched.
        if (episodeIndex < 0) return
        val updatedList = ArrayList(state.value.episodes)
        val currentLoadingIndex = with(episodeListHelper) {
            updatedList.indexOfFirst { it.isLoading }
        }
        val currentPlayingIndex = updatedList.indexOfFirst { it.isPlaying }

        // If the target is already the loading episode, the list is kept as is, but the state is
        // still rewritten below.
        if (episodeIndex != currentLoadingIndex) {
            with(episodeListHelper) {
                updatedList.resetEpisodeAt(currentLoadingIndex)
                updatedList.resetEpisodeAt(currentPlayingIndex)
            }
            if (episodeIndex >= 0 && episodeIndex < updatedList.size) {
                updatedList[episodeIndex] = updatedList[episodeIndex].copy(
                    isPlaying = false,
                    isLoading = true
                )
            }
        }

        // viewStatus is forced to SUCCESS, even if the last load had failed.
        state.value = state.value.copy(
            viewStatus = ViewStatus.SUCCESS,
            episodes = updatedList,
        )
    }

    fun setEpisodePlaying(episodeId: String?) {
        val state = episodesState
        val episodeIndex = state.value.episodes.indexOfFirst { it.episodeId == episodeId }

        if (episodeIndex < 0) return
        val updatedList = ArrayList(state.value.episodes)
        val currentLoadingIndex = with(episodeListHelper) {
            updatedList.indexOfFirst { it.isLoading }
        }
        val currentPlayingIndex = updatedList.indexOfFirst { it.isPlaying }

        // If the target is already playing, no flags change, but the state is still reissued as
        // SUCCESS.
        if (episodeIndex != currentPlayingIndex) {
            with(episodeListHelper) {
                updatedList.resetEpisodeAt(currentPlayingIndex)
                updatedList.resetEpisodeAt(currentLoadingIndex)
            }
            if (episodeIndex >= 0 && episodeIndex < updatedList.size) {
                updatedList[episodeIndex] = updatedList[episodeIndex].copy(
                    isPlaying = true,
                    isLoading = false
                )
            }
        }

        state.value = state.value.copy(
            viewStatus = ViewStatus.SUCCESS,
            episodes = updatedList,
        )
    }

    /**
     * The banner impression the page's handler sends (written from its call; the compiled form
     * launched it in this model's scope). A null list sends nothing and null entries are skipped.
     */
    fun sendAdsBannerImpression(urls: List<String>?) {
        // The URLs are sent one after another, in list order, inside a single coroutine.
        viewModelScope.launch {
            urls?.filterNotNull()?.forEach { url ->
                adsDomainUseCase.invoke(url)
            }
        }
    }
}
