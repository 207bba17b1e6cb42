/*
 * Backs a program detail screen by fanning out parallel requests for the program, its vote,
 * similar programs and the follow subscription, and keeping each result in its own StateFlow.
 * Episodes, episode search and continue-watch entries are exposed as flows that re-query when
 * their inputs change, and clips are paged by hand through a page counter plus per-episode flags.
 * Follow and vote actions update state optimistically, then roll back on failure unless a newer
 * request has since bumped the shared request counter. One-shot UI events go through a SharedFlow,
 * and errors land in the `message` of the main view state.
 */
package com.jalvatec.kmp.program.presentation

import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.program.domain.usecase.ClipsFlowUseCase
import com.jalvatec.kmp.program.domain.usecase.DislikeProgramVoteUseCase
import com.jalvatec.kmp.program.domain.usecase.GetEpisodeClipsUseCase
import com.jalvatec.kmp.program.domain.usecase.GetProgramClipsUseCase
import com.jalvatec.kmp.program.domain.usecase.GetProgramDetailUseCase
import com.jalvatec.kmp.program.domain.usecase.GetProgramSubscriptionUseCase
import com.jalvatec.kmp.program.domain.usecase.GetProgramUseCase
import com.jalvatec.kmp.program.domain.usecase.GetSimilarProgramsUseCase
import com.jalvatec.kmp.program.domain.usecase.LikeProgramVoteUseCase
import com.jalvatec.kmp.program.domain.usecase.SearchProgramEpisodesUseCase
import com.jalvatec.kmp.program.domain.usecase.SubscribeProgramUseCase
import com.jalvatec.kmp.program.domain.usecase.UnsubscribeProgramUseCase
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.tv.model.EpisodeClips
import app.tv.model.ProgramEpisodeDateFilter
import co.cytadex.base.BaseViewModel
import auth.AuthSession
import domain.GetAllProgramLocalContinueWatchesUseCase
import androidx.lifecycle.viewModelScope

/**
 * Every loader checks `programId` for blank first, so a blank id leaves the flows at their initial
 * values instead of issuing requests.
 */
class ProgramViewModel(
    private val programId: String,
    private val programUseCase: GetProgramUseCase,
    private val episodesUseCase: ClipsFlowUseCase,
    private val programClipsUseCase: GetProgramClipsUseCase,
    private val episodeClipsUseCase: GetEpisodeClipsUseCase,
    private val similarProgramsUseCase: GetSimilarProgramsUseCase,
    private val programVoteUseCase: GetProgramDetailUseCase,
    private val likeUseCase: LikeProgramVoteUseCase,
    private val unlikeUseCase: DislikeProgramVoteUseCase,
    private val continueWatchesSource: GetAllProgramLocalContinueWatchesUseCase,
    private val followUseCase: SubscribeProgramUseCase,
    private val unfollowUseCase: UnsubscribeProgramUseCase,
    private val subscriptionUseCase: GetProgramSubscriptionUseCase,
    private val userSession: AuthSession,
    private val searchEpisodesUseCase: SearchProgramEpisodesUseCase,
) : BaseViewModel() {

    /**
     * Next program-clips page to request: 1 after the clips tab loads, then advanced on each
     * successful page, with -1 meaning the server reported no more pages.
     */
    private var clipsPage = 1
    /**
     * Shared by `loadProgram` and `vote`, so a vote cast while the vote fetch is in flight makes
     * that fetch's result be dropped, and a reload drops a pending vote rollback.
     */
    private var programRequestId: Int = 0
    /**
     * Bumped by `loadProgram` and `toggleFollow`, so only the most recent subscription fetch or
     * follow request may write `followedState`.
     */
    private var followRequestId: Int = 0

    /**
     * Each new value restarts `episodesPaging`, cancelling the previous episode query.
     */
    val dateFilterFlow = MutableStateFlow<ProgramEpisodeDateFilter?>(null)
    val episodeSearchQuery = MutableStateFlow("")

    /**
     * Trimming before `distinctUntilChanged` means typing "ab" then "ab " emits only once.
     */
    private val trimmedSearchQuery: Flow<String> = episodeSearchQuery
        .map { it.trim() }
        .distinctUntilChanged()

    /**
     * Emits the trimmed query only after 500 ms without change, and starts at "" so nothing is
     * searched before input settles.
     */
    @OptIn(FlowPreview::class)
    private val debouncedSearchQuery: StateFlow<String> = trimmedSearchQuery
        .debounce(500L)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "")

    /**
     * Combines the raw query with the settled one, e.g. typing "ab" gives searching = true until
     * 500 ms later the debounced value becomes "ab" and the flag turns false; a blank query is
     * never shown as searching.
     */
    val episodeSearchState: StateFlow<ProgramEpisodeSearchState> = episodeSearchQuery
        .combine(debouncedSearchQuery) { query, debouncedQuery ->
            // Still searching while the typed query differs from the settled one
            ProgramEpisodeSearchState(query, query.isNotBlank() && query.trim() != debouncedQuery)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ProgramEpisodeSearchState())

    /**
     * Yields the query only once the trimmed and debounced values agree and null while they
     * differ, so no search runs for a half-typed query; `flatMapLatest` cancels the search for any
     * older query.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val searchEpisodesPaging = trimmedSearchQuery
        .combine(debouncedSearchQuery) { query, debouncedQuery ->
            if (debouncedQuery == query) debouncedQuery else null
        }
        .distinctUntilChanged()
        .flatMapLatest { query ->
            if (!query.isNullOrEmpty() && !programId.isBlank()) {
                searchEpisodesUseCase(programId, query)
            } else {
                // An empty or still-settling query, or a blank program id, clears the results
                // instead of keeping old pages.
                flowOf(PagingData.empty())
            }
        }
        .cachedIn(viewModelScope)

    @OptIn(ExperimentalCoroutinesApi::class)
    val episodesPaging = dateFilterFlow
        .flatMapLatest { filter ->
            flow {
                // Emitted first so the list clears as soon as the filter changes, rather than
                // showing the previous filter's episodes until the new query responds.
                emit(PagingData.empty())
                if (programId.isNotBlank()) {
                    episodesUseCase(programId, filter)
                        .let { emitAll(it) }
                }
            }
        }
        .cachedIn(viewModelScope)

    /**
     * With a blank program id the inner flow completes without emitting, so the state stays at
     * `emptyList()`.
     */
    val programContinueWatches = flow {
        if (programId.isNotBlank()) {
            continueWatchesSource(programId).let { emitAll(it) }
        }
    }.distinctUntilChanged().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        emptyList(),
    )

    /**
     * Both fields are set from outside and only read by `updateDateFilterLabel`, which must be
     * called after changing either.
     */
    var selectedDateFilter: DateFilter = DateFilter.DateFilterAll
    var dateLabels: DateButtonLabels? = null

    private val dateFilterLabelFlow = MutableStateFlow<String>("")
    val dateFilterLabel = dateFilterLabelFlow.asStateFlow()

    private val uiState = MutableStateFlow(ProgramViewState())
    val uiStateFlow = uiState.asStateFlow()

    private val voteState = MutableStateFlow(ProgramVoteState(isLiked = false, isDisliked = false))
    val voteStateFlow = voteState.asStateFlow()

    private val _clipsState = MutableStateFlow(ProgramClipsState())
    val clipsState = _clipsState.asStateFlow()

    private val followedState = MutableStateFlow(false)
    val followedStateFlow = followedState.asStateFlow()

    private val uiEvents = MutableSharedFlow<ProgramViewEvent>()
    val uiEventsFlow = uiEvents.asSharedFlow()

    /**
     * The three labels are copied into the hero section, with the follow label chosen from the
     * server's `isFollowed` flag rather than from `followedState`.
     */
    fun loadProgram(
        watchButtonLabel: String,
        followedLabel: String,
        followLabel: String,
    ) {
        if (programId.isBlank()) return

        // A first load shows LOADING, while a reload of an already shown program keeps SUCCESS and
        // only sets `isLoading`, so the screen is not blanked.
        uiState.update {
            it.copy(
                isLoading = true,
                status = if (it.program == null) ViewStatus.LOADING else ViewStatus.SUCCESS,
            )
        }
        val requestId = ++programRequestId

        viewModelScope.launch {
            loadProgramVote(requestId)
        }
        viewModelScope.launch {
            loadSimilarPrograms()
        }
        if (userSession.isLoggedIn()) {
            val subscriptionRequestId = ++followRequestId
            viewModelScope.launch { fetchProgramSubscription(subscriptionRequestId) }
        } else {
            // Logged out: the bump invalidates any subscription fetch still in flight, so it
            // cannot overwrite this reset to not followed.
            ++followRequestId
            followedState.value = false
        }

        viewModelScope.launch {
            programUseCase(programId)
                .onSuccess { response ->
                    val payload = response.body
                    // A null body sets `program` and `heroSectionItem` to null while still
                    // reporting SUCCESS.
                    uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            status = ViewStatus.SUCCESS,
                            program = payload?.program,
                            heroSectionItem = payload?.heroSectionItem?.let { item ->
                                item.copy(
                                    watchButtonLabel = if (item.hasEpisode) watchButtonLabel else null,
                                    followButtonLabel = if (item.isFollowed) {
                                        followedLabel
                                    } else {
                                        followLabel
                                    },
                                )
                            },
                            message = response.message,
                        )
                    }
                }
                .onFailure { throwable ->
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            status = ViewStatus.FAILED,
                            message = throwable.message,
                        )
                    }
                }
        }
    }

    /**
     * Only a clips state that is neither LOADING, SUCCESS nor EMPTY_STATE starts a request, so
     * repeated tab selections do nothing and a FAILED state retries from page 1.
     */
    fun onClipsTabSelected() {
        val currentState = clipsState.value
        when (currentState.status) {
            ViewStatus.LOADING,
            ViewStatus.SUCCESS,
            ViewStatus.EMPTY_STATE,
                -> return
            else -> Unit
        }

        clipsPage = 1
        _clipsState.update { it.copy(status = ViewStatus.LOADING) }
        viewModelScope.launch {
            programClipsUseCase(1, programId)
                .onSuccess { page ->
                    clipsPage = if (page.hasMore) 2 else -1
                    // Episodes that all have empty clip lists still count as EMPTY_STATE, although
                    // they are stored.
                    val hasClips = page.episodeClips.any { it.clips.isNotEmpty() }
                    _clipsState.update { state ->
                        state.copy(
                            status = if (hasClips) ViewStatus.SUCCESS else ViewStatus.EMPTY_STATE,
                            episodeClips = page.episodeClips,
                            hasMoreEpisodes = page.hasMore,
                        )
                    }
                }
                .onFailure { throwable ->
                    _clipsState.update {
                        it.copy(
                            status = ViewStatus.FAILED,
                        )
                    }
                    // Clip errors are shown through the main view state's message, not the clips
                    // state.
                    uiState.update { it.copy(message = throwable.message) }
                }
        }
    }

    /**
     * Pages clips within one episode; `isLoadingMoreClips` blocks a second request for the same
     * episode while one is running.
     */
    fun onLoadMoreEpisodeClips(episodeId: String) {
        val episode = clipsState.value.episodeClips.find { it.episodeId == episodeId } ?: return
        if (!episode.hasMoreClips || episode.isLoadingMoreClips) return

        // The stored page only advances on success, e.g. page 1 requests 2, and a failed request
        // leaves it at 1 so the next call retries page 2.
        val nextPage = episode.clipsPage + 1
        updateEpisode(episodeId) { it.copy(isLoadingMoreClips = true) }
        viewModelScope.launch {
            episodeClipsUseCase(nextPage, programId, episodeId)
                .onSuccess { page ->
                    updateEpisode(episodeId) {
                        it.copy(
                            clips = it.clips + page.clips,
                            clipsPage = nextPage,
                            hasMoreClips = page.hasMore,
                            isLoadingMoreClips = false,
                        )
                    }
                }
                .onFailure { throwable ->
                    updateEpisode(episodeId) { it.copy(isLoadingMoreClips = false) }
                    uiState.update { it.copy(message = throwable.message) }
                }
        }
    }

    fun onLoadMoreProgramClips() {
        val page = clipsPage
        // Stops when the last response had no more pages, the counter is -1 or a page is already
        // loading, which keeps the same page from being appended twice.
        if (!clipsState.value.hasMoreEpisodes || page == -1 || clipsState.value.isLoadingMoreEpisodes) return
        _clipsState.update { it.copy(isLoadingMoreEpisodes = true) }

        viewModelScope.launch {
            programClipsUseCase(page, programId)
                .onSuccess { result ->
                    clipsPage = if (result.hasMore) page + 1 else -1
                    _clipsState.update { state ->
                        state.copy(
                            episodeClips = state.episodeClips + result.episodeClips,
                            hasMoreEpisodes = result.hasMore,
                            isLoadingMoreEpisodes = false,
                        )
                    }
                }
                .onFailure { throwable ->
                    _clipsState.update { it.copy(isLoadingMoreEpisodes = false) }
                    uiState.update { it.copy(message = throwable.message) }
                }
        }
    }

    /**
     * Logged-out users get a login prompt; otherwise the flag flips at once and the notification
     * is sent before the server answers.
     */
    fun toggleFollow() {
        if (!userSession.isLoggedIn()) {
            showLoginPrompt(LoginPromptType.FOLLOW)
            return
        }
        val requestId = ++followRequestId
        val previous = followedState.value
        val newState = !previous
        followedState.value = newState

        viewModelScope.launch {
            uiEvents.emit(ProgramViewEvent.ShowFollowNotification(newState))
        }
        viewModelScope.launch {
            sendFollowRequest(newState, requestId, previous)
        }
    }

    /**
     * Emits on a SharedFlow with no replay, so the prompt is only seen by collectors active at
     * that moment.
     */
    fun showLoginPrompt(type: LoginPromptType) {
        viewModelScope.launch {
            uiEvents.emit(ProgramViewEvent.ShowLoginPrompt(type))
        }
    }

    /**
     * Applies `transform` to each episode with a matching id; an unknown id leaves the list
     * unchanged.
     */
    private fun updateEpisode(
        episodeId: String,
        transform: (EpisodeClips) -> EpisodeClips,
    ) {
        // `update` may rerun the lambda on contention, so the transform is applied to the latest
        // list, not a stale copy.
        _clipsState.update { state ->
            val updated = state.episodeClips.map { episode ->
                if (episode.episodeId == episodeId) transform(episode) else episode
            }
            state.copy(episodeClips = updated)
        }
    }

    /**
     * Returns without changing the label until `dateLabels` is set.
     */
    fun updateDateFilterLabel() {
        val labels = dateLabels ?: return
        dateFilterLabelFlow.value = when (val filter = selectedDateFilter) {
            DateFilter.DateFilterAll -> labels.chooseDate
            DateFilter.DateFilterLastWeek -> labels.lastWeek
            DateFilter.DateFilterToday -> labels.today
            is DateFilter.DateFilterDay -> buildString {
                append(filter.day)
                append(" ")
                append(filter.monthName)
                // The year is appended only outside the current year, so a day in the current year
                // reads "<day> <month>" and an earlier one "<day> <month> <year>".
                if (filter.year != filter.currentYear) {
                    append(" ")
                    append(filter.year)
                }
            }
        }
    }

    /**
     * Repeating the vote already held is ignored; switching sides sets the opposite flag to false
     * and bumps the shared counter so a pending vote fetch cannot undo it.
     */
    fun vote(isLiked: Boolean) {
        val current = voteState.value
        val alreadyVoted = if (isLiked) current.isLiked else current.isDisliked
        if (alreadyVoted) return

        val requestId = ++programRequestId
        voteState.value = ProgramVoteState(
            isLiked = isLiked,
            isDisliked = !isLiked,
        )
        viewModelScope.launch {
            sendVote(isLiked, requestId, current)
        }
    }

    /**
     * A failed vote fetch is ignored, leaving the current vote state in place.
     */
    private suspend fun loadProgramVote(requestId: Int) {
        programVoteUseCase(programId)
            .onSuccess { vote ->
                // Ignore responses of an outdated request
                if (requestId == programRequestId) {
                    voteState.value = ProgramVoteState(
                        isLiked = vote.isLiked,
                        isDisliked = vote.isDisliked,
                    )
                }
            }
    }

    private suspend fun loadSimilarPrograms() {
        // A failure keeps the previous similar programs, and a null body becomes an empty list.
        similarProgramsUseCase(programId, 1, 20)
            .onSuccess { response ->
                val servicePrograms = response.body.orEmpty()
                uiState.update {
                    it.copy(
                        similarPrograms = servicePrograms,
                    )
                }
            }
    }

    /**
     * Applied only if no follow toggle or logout has happened since this fetch began.
     */
    private suspend fun fetchProgramSubscription(requestId: Int) {
        subscriptionUseCase(programId)
            .onSuccess { isSubscribed ->
                if (requestId == followRequestId) {
                    followedState.value = isSubscribed
                }
            }
    }

    /**
     * Only failures act: the rollback is guarded by the request id, but the error message is
     * written even for an outdated request, preferring the service's own error text.
     */
    private suspend fun sendFollowRequest(
        newState: Boolean,
        requestId: Int,
        previous: Boolean,
    ) {
        (if (newState) followUseCase(programId) else unfollowUseCase(programId))
            .onFailure { throwable ->
                // Roll back the optimistic update unless a newer request was made
                if (requestId == followRequestId) {
                    followedState.value = previous
                }
                val serviceMessage = (throwable as? JalvatecException)?.errorMessage
                uiState.update {
                    it.copy(message = serviceMessage ?: throwable.message)
                }
            }
    }

    /**
     * The vote rollback and message apply only to the latest request, while a 429 response always
     * raises a rate-limit snackbar, even for an outdated request.
     */
    private suspend fun sendVote(
        isLiked: Boolean,
        requestId: Int,
        previous: ProgramVoteState,
    ) {
        (if (isLiked) likeUseCase(programId) else unlikeUseCase(programId))
            .onFailure { throwable ->
                if (requestId == programRequestId) {
                    voteState.value = previous
                    val serviceMessage = (throwable as? JalvatecException)?.errorMessage
                    uiState.update {
                        it.copy(message = serviceMessage ?: throwable.message)
                    }
                }
                if (
                    throwable is JalvatecException &&
                    throwable.statusCode == 429
                ) {
                    val rateLimitMessage = throwable.errorMessage
                    // Launched separately because `emit` can suspend until subscribers receive the
                    // event.
                    viewModelScope.launch {
                        uiEvents.emit(
                            ProgramViewEvent.ShowVoteRateLimitSnackbar(
                                rateLimitMessage,
                            ),
                        )
                    }
                }
            }
    }
}
