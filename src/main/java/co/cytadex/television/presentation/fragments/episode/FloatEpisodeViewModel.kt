/*
 * Backs the floating episode page with four state flows (episode, tabs, favourite, banner) that
 * the page observes through read-only views. Loading an episode by id fills the episode state,
 * then builds its tabs, checks its favourite status and loads the first tab. Later tab loads and
 * favourite toggles read the episode stored by that load and do nothing until it succeeds. Each
 * request runs in viewModelScope and turns its Result into a loading, success or failed state, and
 * banner impressions are sent once per URL.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.lifecycle.viewModelScope
import auth.AuthSession
import tc.BannerAdsViewState
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.television.presentation.fragments.episode.state.FavoriteViewState
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCase
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.channel.program.domain.usecase.GetProgramUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.GetEpisodesByTagIdUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCase
import app.epg.EpisodeTabData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import org.koin.core.component.inject
import tabs.ProgramStateUseCase
import archive.ChannelArchivePlayingEpisodeViewState as EpisodeDetailsState
import app.tabs2.TabsViewState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FloatEpisodeViewModel(
    val episodeUseCase: GetEpisodeDetailUseCase,
    val favoriteStatusUseCase: GetIsFavoriteUseCase,
    val addFavoriteUseCase: AddFavoriteArchiveUseCase,
    val removeFavoriteUseCase: RemoveFavoriteEpisodeUseCase,
    val programUseCase: GetProgramUseCase,
    val tagUseCase: GetEpisodesByTagIdUseCase,
    val tabSelector: ProgramStateUseCase,
    val adUseCase: AdEventUseCase,
    val retry: GetArchiveBannerUseCase,
    val adService: AdIdentifier,
) : BaseViewModel2() {
    /**
     * Holds the running tab load so the next loadTab can cancel it; it is null until the first
     * load.
     */
    var collectJob: Job? = null
    /**
     * Resolved through Koin on first read, which getAnalytics triggers.
     */
    val analyticsLazy: Lazy<AuthSession> = inject()
    val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)

    /**
     * Each mutable flow has a read-only asStateFlow view for the page; StateFlow keeps only the
     * latest value, so a quick series of writes may be seen as just the last.
     */
    val stateEpisode = MutableStateFlow(EpisodeDetailsState())
    val stateFlowEpisode: StateFlow<EpisodeDetailsState> = stateEpisode.asStateFlow()
    val stateTabs = MutableStateFlow(TabsViewState())
    val stateFlowTab: StateFlow<TabsViewState> = stateTabs.asStateFlow()
    val stateProgram = MutableStateFlow(BannerAdsViewState())
    val stateFlowProgramArchive: StateFlow<BannerAdsViewState> = stateProgram.asStateFlow()
    val stateFavorite = MutableStateFlow(FavoriteViewState())
    val stateFlowFavorite: StateFlow<FavoriteViewState> = stateFavorite.asStateFlow()

    class CoroutineErrorHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        // Only reads the failure details; nothing is reported or rethrown.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val message = exception.message
            val cause = exception.cause
            val stackTrace = exception.toString()
            val causeText = cause.toString()
        }
    }

    //region ANALYTICS
    fun getAnalytics(): AuthSession = analyticsLazy.value
    // endregion

    // region Getters
    fun getCurrentEpisodeId(): String? = this.stateEpisode.value.episode?.episodeId

    fun getCurrentEpisode(): Episode? = this.stateEpisode.value.episode

    fun getTabs(): List<EpisodeTabData> = this.stateTabs.value.tabs
    // endregion

    // region Load
    /** The episode, then its favourite status and its first tab (written from the page, which calls it; no file held it). */
    fun getEpisodeDetails(episodeId: String) {
        // Replaces the whole state rather than copying it, so any field of the previous episode
        // not passed here returns to its default.
        stateEpisode.value = EpisodeDetailsState(true, episodeId, viewStatus = ViewStatus.LOADING)
        viewModelScope.launch {
            episodeUseCase.getEpisodeDetail(episodeId)
                .onSuccess { episode ->
                    stateEpisode.value = stateEpisode.value.copy(isLoading = false, episode = episode, viewStatus = ViewStatus.SUCCESS)
                    // Order matters: the episode is stored first because getIsFavoriteStatus and
                    // loadTab both read it back through getCurrentEpisode.
                    stateTabs.value = TabsViewState(tabs = tabSelector.tabsOf(episode))
                    getIsFavoriteStatus()
                    loadTab(0)
                }
                .onFailure { stateEpisode.value = stateEpisode.value.copy(isLoading = false, viewStatus = ViewStatus.FAILED, message = it.message) }
        }
    }

    /** A tab's episodes: the programme's (the first tab) or those of the tag it stands for. */
    fun loadTab(index: Int) {
        // Before an episode has loaded, this returns at once and leaves tab state untouched.
        val episode = getCurrentEpisode() ?: return
        stateTabs.value = stateTabs.value.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
        // Only the last picked tab's answer is shown: the earlier tab's load is cancelled (its failure, a caught cancel, is dropped).
        collectJob?.cancel()
        collectJob = viewModelScope.launch {
            // Index 0 asks for ten episodes of the programme at offset 0; index n asks for ten of
            // tags[n - 1], so index 2 loads the second tag, and index must not exceed the tag
            // count.
            val episodes = if (index == 0) {
                programUseCase.getProgram(10, 0, episode.program?.programId.orEmpty(), episode.episodeId.orEmpty()).map { it.body?.episodes.orEmpty() }
            } else {
                tagUseCase(episode.tags!![index - 1].id, 10, null).map { it.body?.episodes.orEmpty() }
            }
            // Stops here if a newer pick cancelled this job while the call was running, so a stale
            // tab never overwrites the newer one's state.
            ensureActive()
            episodes
                .onSuccess { stateTabs.value = stateTabs.value.copy(isLoading = false, episodes = tabSelector.itemsOf(it, index, episode.episodeId), viewStatus = ViewStatus.SUCCESS) }
                .onFailure { stateTabs.value = stateTabs.value.copy(isLoading = false, viewStatus = ViewStatus.FAILED, message = it.message) }
        }
    }

    /** Adds the episode to the favourites, or removes it when it is one. */
    fun changeFavorite() {
        val episode = getCurrentEpisode() ?: return
        // Read before launching, so a null (unknown) status counts as not favourite and the toggle
        // adds; the new isFavorite is the negation of this snapshot.
        val isFavorite = stateFavorite.value.isFavorite == true
        stateFavorite.value = stateFavorite.value.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
        viewModelScope.launch {
            // Removal uses the episode id; adding prefers the episode token and falls back to the
            // id, which becomes an empty string when absent.
            val id = episode.episodeId.orEmpty()
            (if (isFavorite) removeFavoriteUseCase(id) else addFavoriteUseCase(episode.episodeToken ?: id))
                .onSuccess { message ->
                    stateFavorite.value = stateFavorite.value.copy(isLoading = false, isFavorite = !isFavorite, viewStatus = ViewStatus.SUCCESS, message = message, showSnack = true)
                }
                .onFailure { setFavoriteError(it.message) }
        }
    }
    // endregion

    // region UI
    fun getIsFavoriteStatus() {
        // Builds a fresh state, so the earlier isFavorite, message and snack flag are cleared
        // while loading.
        setLoadingState()
        viewModelScope.launch {
            // runCatching sends both a missing episode id (the !! throws) and a failed Result into
            // the failure branch.
            runCatching { favoriteStatusUseCase(getCurrentEpisodeId()!!).getOrThrow().isFavorite }
                .onSuccess { isFavorite ->
                    stateFavorite.value = stateFavorite.value.copy(
                        isLoading = false,
                        isFavorite = isFavorite,
                        viewStatus = ViewStatus.SUCCESS,
                    )
                }
                .onFailure { setFavoriteError(it.message) }
        }
    }

    fun selectTab(index: Int, listener: () -> Unit) {
        val tabs = getTabs()
        // This is -1 when no tab is selected, and the range check then skips it.
        val lastIndex = tabs.indexOfFirst { it.isSelected }
        val copy: MutableList<EpisodeTabData> = ArrayList()
        copy.addAll(tabs)
        if (lastIndex in tabs.indices) copy[lastIndex] =
            tabs[lastIndex].copy(isSelected = false)
        // Example: tabs [A*, B, C] with index 2 become [A, B, C*]; an index past the end only
        // clears the old selection, yet currentIndexOfTab still takes it.
        if (copy.size > index) copy[index] = tabs[index].copy(isSelected = true)
        this.stateTabs.value =
            this.stateTabs.value
                .copy(currentIndexOfTab = index, tabs = copy, viewStatus = ViewStatus.SUCCESS)
        // Runs synchronously after the new tab state is set, so the listener sees the new
        // selection.
        listener()
    }

    fun setLoadingState() {
        stateFavorite.value = FavoriteViewState(
            isLoading = true,
            viewStatus = ViewStatus.LOADING,
        )
    }

    fun setFavoriteError(message: String?) {
        // Retries the compare-and-set until no other write has landed between the read and the
        // set, so only these four fields change and the rest of a concurrent update survives.
        while (true) {
            val cached = stateFavorite
            val old = cached.value
            if (cached.compareAndSet(
                    old,
                    old.copy(
                        isLoading = false,
                        viewStatus = ViewStatus.FAILED,
                        message = message,
                        showSnack = false,
                    ),
                )
            ) {
                break
            }
        }
    }
    // endregion

    /**
     * The banner impression the page's handler sends (written from its call; the compiled form
     * launched it in this model's scope). A null list sends nothing and null entries are skipped.
     */
    fun sendAdsBannerImpression(urls: List<String>?) {
        // All URLs are sent one after another in a single coroutine, in list order.
        viewModelScope.launch {
            urls?.filterNotNull()?.forEach { url ->
                adUseCase.invoke(url)
            }
        }
    }
}
