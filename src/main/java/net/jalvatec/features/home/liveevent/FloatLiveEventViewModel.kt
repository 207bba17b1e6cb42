/*
 * Holds the float live event screen's state as separate StateFlows for the page, clips, the
 * playing episode, two banner-ad states and the favourite status. getPage loads the page's
 * components and picks the first hero section as the event. The favourite methods query, add or
 * remove the episode found in playerState. The mutable flows are public, and other classes such as
 * the retry click listener write playerState directly. The favourite methods need that state to
 * hold an episode id, or for changes a loaded episode.
 */
package net.jalvatec.features.home.liveevent

import androidx.lifecycle.viewModelScope
import auth.AuthSession
import tc.BannerAdsViewState
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.television.presentation.fragments.episode.state.FavoriteViewState
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer
import com.jalvatec.kmp.editorial.domain.usecase.PageContentUseCase
import com.jalvatec.kmp.editorial.domain.usecase.SeparatorRemovalUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCase
import archive.ChannelArchivePlayingEpisodeViewState as EpisodeDetailsState
import app.editorial.component.ComponentHeroSection
import com.jalvatec.kmp.editorial.data.model.enums.PageType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class FloatLiveEventViewModel(
    var episodeId: String?,
    val episodeDetailsUseCase: PageContentUseCase,
    val clipsUseCase: EditorialRowTransformer,
    val playlistUseCase: SeparatorRemovalUseCase,
    val channelEpisodeUseCase: GetEpisodeDetailUseCase,
    val favoriteUseCase: GetIsFavoriteUseCase,
    val favoriteToggleUseCase: AddFavoriteArchiveUseCase,
    val favoriteStatusUseCase: RemoveFavoriteEpisodeUseCase,
    val adsUseCase: AdEventUseCase,
    val adsBannerUseCase: GetLiveBannerUseCase,
    val adsConfig: AdIdentifier,
) : BaseViewModel2() {
    val episodeDetailsState = MutableStateFlow(LiveEventState())
    val episodeDetailsFlow: StateFlow<LiveEventState> = episodeDetailsState.asStateFlow()

    val clipsState = MutableStateFlow(ClipsState())
    val clipsFlow: StateFlow<ClipsState> = clipsState.asStateFlow()

    /**
     * The session is resolved from Koin only when first read through getFavoriteManager.
     */
    val favoriteManagerLazy: Lazy<AuthSession> = inject()

    val playerState = MutableStateFlow(EpisodeDetailsState())
    val playerFlow: StateFlow<EpisodeDetailsState> = playerState.asStateFlow()

    val pageState = MutableStateFlow(BannerAdsViewState())
    val pageFlow: StateFlow<BannerAdsViewState> = pageState.asStateFlow()

    val relatedState = MutableStateFlow(BannerAdsViewState())
    val relatedFlow: StateFlow<BannerAdsViewState> = relatedState.asStateFlow()

    val favoriteViewState = MutableStateFlow(FavoriteViewState())
    val favoriteViewFlow: StateFlow<FavoriteViewState> = favoriteViewState.asStateFlow()

    /**
     * Only getPage's collection runs in this job; keeping it lets a new load or onCleared cancel
     * the old one.
     */
    var loadJob: Job? = null
    var slug: String? = null

    /**
     * Stops a page collection still running when the view model is cleared.
     */
    override fun onCleared() {
        loadJob?.cancel()
        loadJob = null
    }

    /**
     * Sets the loading state first, then asks for the status of the episode id held in
     * playerState.
     */
    fun getIsFavoriteStatus() {
        setFavoriteLoading()
        viewModelScope.launch {
            // On success the whole FavoriteViewState is replaced, so message and showSnack return
            // to their defaults; a failure goes through setFavoriteError with no message.
            favoriteUseCase(playerState.value.episodeId.orEmpty())
                .map { it.isFavorite }
                .onSuccess { isFavorite ->
                    favoriteViewState.value =
                        FavoriteViewState(
                            isLoading = false,
                            isFavorite = isFavorite,
                            viewStatus = ViewStatus.SUCCESS,
                        )
                }.onFailure {
                    setFavoriteError(null)
                }
        }
    }

    /**
     * Uses update, so isFavorite and the other fields keep their last values and only loading,
     * status and message change.
     */
    fun setFavoriteError(message: String?) {
        favoriteViewState.update {
            it.copy(
                isLoading = false,
                viewStatus = ViewStatus.FAILED,
                message = message,
            )
        }
    }

    /**
     * Replaces the whole state, so isFavorite, message and the other fields fall back to
     * FavoriteViewState's defaults until a result arrives.
     */
    fun setFavoriteLoading() {
        favoriteViewState.value =
            FavoriteViewState(
                isLoading = true,
                viewStatus = ViewStatus.LOADING,
            )
    }

    fun getPage() {
        // A null or empty id never starts a load; it only marks the page FAILED.
        if (!episodeId.isNullOrEmpty()) {
            val currentState = episodeDetailsState.value
            episodeDetailsState.value =
                currentState.copy(
                    isLoading = true,
                    viewStatus = ViewStatus.LOADING,
                )
            // Cancelling the old collection first keeps a slower, older load from overwriting a
            // newer one.
            loadJob?.cancel()
            loadJob = viewModelScope.launch {
                // Each emitted result replaces the state, so a flow that emits several times
                // updates the page several times.
                episodeDetailsUseCase.loadPageContent(episodeId.orEmpty(), PageType.VOD, null).collect { result -> result
                    .onSuccess { page ->
                        // The page's rows as the list shows them; its first hero section is the event.
                        val components = clipsUseCase.transformRows(page.components ?: emptyList())
                        // When no hero section exists, currentHeroSection and channelDescriptor
                        // are set to null, and observers treat that as an error.
                        val heroSection = components.filterIsInstance<ComponentHeroSection>().firstOrNull()
                        episodeDetailsState.value =
                            episodeDetailsState.value.copy(
                                isLoading = false,
                                viewStatus = ViewStatus.SUCCESS,
                                components = components,
                                currentHeroSection = heroSection,
                                channelDescriptor = heroSection?.channel?.descriptor,
                            )
                    }.onFailure {
                        // The components from the last good load are kept, so only the status and
                        // the loading flag change.
                        episodeDetailsState.value =
                            episodeDetailsState.value.copy(
                                isLoading = false,
                                viewStatus = ViewStatus.FAILED,
                            )
                    }
                }
            }
        } else {
            // isLoading is left as it was; only viewStatus changes.
            episodeDetailsState.value =
                episodeDetailsState.value.copy(
                    viewStatus = ViewStatus.FAILED,
                )
        }
    }

    /** Adds the played episode to the favourites, or removes it when [isFavorite] (as the float episode page does). */
    fun changeFavoriteStatus(isFavorite: Boolean) {
        // With no episode loaded the call returns without touching the favourite state.
        val episode = playerState.value.episode ?: return
        favoriteViewState.update { it.copy(isLoading = true, viewStatus = ViewStatus.LOADING) }
        viewModelScope.launch {
            // Removal is keyed by episodeId. Adding uses episodeToken when present, otherwise that
            // id. On success isFavorite becomes the opposite of the argument (true gives false)
            // and the returned message is flagged for a snackbar.
            val id = episode.episodeId.orEmpty()
            (if (isFavorite) favoriteStatusUseCase(id) else favoriteToggleUseCase(episode.episodeToken ?: id))
                .onSuccess { message ->
                    favoriteViewState.update { it.copy(isLoading = false, isFavorite = !isFavorite, viewStatus = ViewStatus.SUCCESS, message = message, showSnack = true) }
                }
                .onFailure { setFavoriteError(it.message) }
        }
    }

    /**
     * The first call resolves the injected session; later calls return the same instance.
     */
    fun getFavoriteManager(): AuthSession = favoriteManagerLazy.value
}
