/*
 * Keeps the state of a product detail screen as separate StateFlows (product, votes, related
 * items, seasons, episode pages, load-more status, detail tabs, favorite), each exposed read-only
 * to the UI. loadProductContent is the entry point: it clears every section, fetches the product,
 * then starts the related, vote, favorite, play-title and serial loads from that result. Episodes
 * flow through selectSeason or a load-more call into loadSerial, which ends in applyEpisodes or
 * setFailure, with statusState tracking paging. Likes and dislikes change counts locally first,
 * then take the server's counts or roll back to a snapshot. Login-gated actions open a login sheet
 * instead, and one-shot UI effects go out through eventsFlow.
 */
package com.jalvatec.kmp.product.presentation

import com.jalvatec.kmp.PageSizeConfig
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteVodUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCase
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.product.presentation.state.SnackbarType
import com.jalvatec.kmp.product.presentation.utils.VoteStatus
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewstate.DetailsViewState
import app.viewstate.EpisodeMoreViewState
import app.viewstate.EpisodesViewState
import app.viewstate.FavoriteViewState
import app.viewstate.ViewEffect
import app.viewstate.ProductViewState
import app.viewstate.RelatedViewState
import app.viewstate.SeasonViewState
import app.viewstate.VoteViewState
import app.movie.model.Serial
import app.movie.model.SerialProduct
import product.ContentFetcher
import product.EpisodeWatchSource
import product.KeyFetcher
import product.ListFetcher
import product.RequestHandler
import product.ResultFetcher
import product.TagFetcher
import product.TextLoader
import clock.ServerClock
import androidx.lifecycle.viewModelScope
import request.SerialRequest
import co.cytadex.base.BaseViewModel
import auth.AuthSession

/**
 * Internal members are shared with helper task objects that receive this view model, such as
 * ListenToMelneNiaTask and PrepareEpisodeForOptionsTask, so they read and write the same state
 * flows.
 */
class ProductViewModel(

    private val contentRepository: ListFetcher,

    internal val userRepository: RequestHandler,

    private val relatedRepository: TextLoader,

    private val voteRepository: TagFetcher,
    private val likeRepository: KeyFetcher,
    private val dislikeRepository: ContentFetcher,

    internal val addFavoriteUseCase: GetIsFavoriteUseCase,
    internal val favoriteStatusUseCase: AddFavoriteVodUseCase,
    internal val getSerialUseCase: RemoveFavoriteEpisodeUseCase,
    private val playButtonTitleUseCase: ResultFetcher,
    internal val melneNiaUseCase: EpisodeWatchSource,
    internal val loginChecker: AuthSession,
    internal val configProvider: PageSizeConfig,

    ) : BaseViewModel() {


    /**
     * A getter, so every launch in this class runs in viewModelScope and is cancelled when the
     * view model is cleared.
     */
    private val scope get() = viewModelScope

    var pendingContentId: String? = null

    /**
     * Set by loadProductContent and used by like and dislike as the id to vote on. It stays empty
     * until the first product load.
     */
    var currentContentId: String = ""

    /**
     * Handle of the single running ListenToMelneNiaTask. applyEpisodes and selectSeason cancel it
     * before anything else, so at most one listener runs at a time.
     */
    private var melneNiaJob: Job? = null

    /**
     * The coroutine loading the current episode page. A new page-0 load cancels it so a stale
     * season's response cannot land.
     */
    private var serialJob: Job? = null


    internal val productState = MutableStateFlow(ProductViewState())
    internal val voteState = MutableStateFlow(VoteViewState())
    internal val relatedState = MutableStateFlow(RelatedViewState())
    internal val episodeState = MutableStateFlow(EpisodesViewState())
    internal val seasonState = MutableStateFlow(SeasonViewState())
    internal val statusState = MutableStateFlow(EpisodeMoreViewState())
    private val tabsState = MutableStateFlow(DetailsViewState())
    internal val favoriteState = MutableStateFlow(FavoriteViewState())

    /**
     * The episode shown in the options sheet. Its isFavorite is null while its status is unknown.
     */
    internal val selectedEpisodeState = MutableStateFlow<SerialProduct?>(null)

    val selectedEpisodeFlow = selectedEpisodeState.asStateFlow()


    /**
     * Has no replay and no buffer, so an effect emitted while nothing collects is dropped, not
     * queued.
     */
    internal val eventFlow = MutableSharedFlow<ViewEffect>()
    val eventsFlow = eventFlow.asSharedFlow()

    /**
     * True only while refresh is waiting for a product load. Ordinary loads report progress
     * through productState.isLoading instead.
     */
    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    val productFlow = productState.asStateFlow()
    val voteFlow = voteState.asStateFlow()
    val relatedFlow = relatedState.asStateFlow()
    val episodeFlow = episodeState.asStateFlow()
    val seasonFlow = seasonState.asStateFlow()
    val statusFlow = statusState.asStateFlow()
    val tabsFlow = tabsState.asStateFlow()
    val favoriteFlow = favoriteState.asStateFlow()

    internal fun showSnackbar(
        message: String, type: SnackbarType, title: String? = null
    ) {
        // A blank message shows nothing. For example, a null server message mapped to "" never
        // reaches the UI.
        if (message.isBlank()) return
        scope.launch {
            eventFlow.emit(ViewEffect.ShowSnackbar(message = message, type = type))
        }
    }

    // Converts a time in seconds to milliseconds, or null when it is not in the future.
    private fun Long?.toValidMillis(): Long? {
        // Null and non-positive inputs both end here as null. For example, 0 or -5 gives null,
        // while 120 gives 120000, kept only if that instant is after ServerClock.nowMillis().
        val v = this ?: 0L
        if (v <= 0L) return null
        val millis = v * 1000L
        return if (millis > ServerClock.nowMillis()) millis else null
    }


    /**
     * The resetPagination flag tells a failed first page (the whole list fails) apart from a
     * failed later page, where the loaded episodes stay visible and only load-more shows the
     * error.
     */
    internal fun setFailure(error: JalvatecException, resetPagination: Boolean) {
        if (resetPagination) {
            episodeState.update { current ->
                current.copy(
                    isLoading = false,
                    viewStatus = ViewStatus.FAILED,
                    message = error.message
                )
            }
            // On a first-page failure the error belongs to the list itself, so the load-more row
            // shows no message.
            statusState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = null
                )
            }
        } else {
            // the failed page's load is over, so its retry (loadSerial's guard) may ask for it again
            episodeState.update { it.copy(isLoading = false, viewStatus = ViewStatus.SUCCESS) }
            // canLoadMore goes false so the list stops asking for pages by itself. The message
            // lets the UI offer a retry.
            statusState.update {
                it.copy(
                    isLoading = false,
                    canLoadMore = false,
                    errorMessage = error.message
                )
            }
        }
    }

    /**
     * Merges a fetched page into episodeState and reopens or closes load-more. It then restarts
     * the listener for the season key.
     */
    internal fun applyEpisodes(
        serial: Serial,
        requestedPage: Int,
        resetPagination: Boolean
    ) {
        val items = serial.episodes.orEmpty()
        // Fewer items than the page size marks the last page. A full page keeps load-more on, so an
        // exactly-divisible list costs one extra, empty request.
        val isLast = items.size < configProvider.pageSize
        // On a reset the page replaces the list. Otherwise it is appended after the episodes
        // already shown.
        val existing = if (resetPagination) emptyList()
        else episodeState.value.episodes.orEmpty()
        val existingIds = existing.map { it.contentId }.toSet()
        // Drops episodes whose contentId is already shown, so an overlapping page adds no
        // duplicates. Duplicates inside the same page are not filtered.
        val newItems = items.filter { it.contentId !in existingIds }
        // page stores the next page to ask for. With a page size of 20, requestedPage 0 and 20
        // items, the state becomes page 1, isLastPage false and load-more on.
        episodeState.update { current ->
            current.copy(
                isLoading = false,
                isLastPage = isLast,
                page = requestedPage + 1,
                seasonExist = serial.seasonExist,
                episodes = existing + newItems,
                viewStatus = ViewStatus.SUCCESS,
                message = null
            )
        }
        statusState.update {
            EpisodeMoreViewState(
                isLoading = false,
                canLoadMore = !isLast,
                errorMessage = null
            )
        }
        // Uses motherContentId when present, else contentId, else an empty string if no product
        // is loaded.
        val seasonKey = productState.value.product?.motherContentId
            ?: productState.value.product?.contentId.orEmpty()
        // The old listener is cancelled before the new one starts, so the earlier season key stops
        // being listened to.
        melneNiaJob?.cancel()
        melneNiaJob = scope.launch {
            ListenToMelneNiaTask(this@ProductViewModel, seasonKey).listen()
        }
    }

    internal fun handleFavoriteError(message: String?) {
        favoriteState.update { it.copy(viewStatus = ViewStatus.FAILED, message = message) }
        showSnackbar(message.orEmpty(), SnackbarType.FAVORITE)
    }

    /**
     * A zero part or total gives 0 instead of dividing. For example, part 3 and total 4 give 75f.
     */
    private fun percentage(part: Int, total: Int): Float =
        if (part == 0 || total == 0) 0f else part.toFloat() / total * 100f

    /**
     * Pull-to-refresh path. It waits for the product load to finish, then clears loadingFlow.
     */
    fun refresh(contentId: String) {
        scope.launch {
            loadingState.value = true
            loadProductContent(contentId)
            // loadProductContent has already set isLoading true before returning, so this waits
            // until the fetch coroutine sets it false again, on success or failure.
            productState.first { !it.isLoading }
            loadingState.value = false
        }
    }


    /**
     * The sheet opens at once. The episode is stored with isFavorite null, so
     * toggleEpisodeFavorite exits early until PrepareEpisodeForOptionsTask has supplied a value.
     */
    fun showEpisodeOptions(episode: SerialProduct) {
        scope.launch {
            showEpisodeBottomSheetAction()
        }
        selectedEpisodeState.value = episode.copy(isFavorite = null)
        scope.launch {
            PrepareEpisodeForOptionsTask(this@ProductViewModel, episode).prepare()
        }
    }

    fun showLoginBottomSheet(

    ) {
        scope.launch {
            showLoginBottomSheetAction()
        }
    }

    /**
     * Optimistic toggle: the new value is shown in the list and sheet before the call. The old
     * value and the episode go to executeAndHandleFavoriteApiCall.
     */
    fun toggleEpisodeFavorite() {
        if (!loginChecker.isLoggedIn()) {
            showLoginBottomSheet()
            return
        }
        val target = selectedEpisodeState.value ?: return

        // A null status means the episode is not ready yet, so nothing is sent.
        val current = target.isFavorite ?: return

        val nextFavorite = !current

        setEpisodeFavorite(target, nextFavorite)

        scope.launch {
            executeAndHandleFavoriteApiCall(current, target)
        }
    }

    /**
     * Replaces the one episode whose contentId matches and leaves the others unchanged. A null
     * episode list stays null.
     */
    fun updateEpisode(
        contentId: String, transform: (SerialProduct) -> SerialProduct
    ) {
        episodeState.update { state ->
            val updated = state.episodes?.map { current ->
                if (current.contentId == contentId) {
                    transform(current)
                } else {
                    current
                }
            }
            state.copy(
                episodes = updated
            )
        }
    }

    /**
     * Fetches a changed product for the play button and recomputes the ekran end time from its
     * ticketTime.
     */
    fun updatePlayButtonTitle() {
        val product = productState.value.product ?: return

        scope.launch {

            // The product is taken before launching. The result is applied only if the same
            // product is still current when it returns.
            val modified = playButtonTitleUseCase.fetch(product)
            val millis = modified.ticketTime.toValidMillis()

            productState.update { state ->
                if (state.product?.contentId != product.contentId) state
                else state.copy(
                    product = modified, ekranEndTimeMillis = millis
                )
            }
        }
    }

    /**
     * Applies a vote change to local counts before the server answers. The previous... helpers
     * take one off the current count and never go below 0.
     */
    private fun updateVoteCounts(prev: VoteStatus, next: VoteStatus) {
        val state = voteState.value

        // For example, with like 10, dislike 4 and total 14, going LIKE to DISLIKE gives like 9,
        // dislike 5, total 14 and rate 9/14*100, about 64.3. Going CANCEL to LIKE gives like 11,
        // total 15 and rate 73.3.
        val newState = when (next) {
            VoteStatus.DISLIKE -> {
                val newLike = if (prev == VoteStatus.LIKE) previousLikeCount() else state.like
                val newDislike = state.dislike + 1
                val newTotal = if (prev == VoteStatus.CANCEL) state.total + 1 else state.total

                state.copy(
                    status = VoteStatus.DISLIKE,
                    like = newLike,
                    dislike = newDislike,
                    total = newTotal,
                    rate = percentage(newLike, newTotal)
                )
            }

            VoteStatus.LIKE -> {
                val newLike = state.like + 1
                val newDislike = if (prev == VoteStatus.DISLIKE) previousDislikeCount() else state.dislike
                val newTotal = if (prev == VoteStatus.CANCEL) state.total + 1 else state.total

                state.copy(
                    status = VoteStatus.LIKE,
                    like = newLike,
                    dislike = newDislike,
                    total = newTotal,
                    rate = percentage(newLike, newTotal)
                )
            }

            // NONE makes newState null, which leaves voteState unchanged.
            VoteStatus.NONE -> null
            VoteStatus.CANCEL -> {
                when (prev) {
                    VoteStatus.LIKE -> state.copy(
                        status = VoteStatus.CANCEL,
                        like = previousLikeCount(),
                        total = previousTotalCount(),
                        rate = percentage(previousLikeCount(), previousTotalCount())
                    )

                    // Here the rate uses the unchanged like count over the reduced total. For
                    // example, like 10 and total 14 give 10/13*100.
                    VoteStatus.DISLIKE -> state.copy(
                        status = VoteStatus.CANCEL,
                        dislike = previousDislikeCount(),
                        total = previousTotalCount(),
                        rate = percentage(state.like, previousTotalCount())
                    )

                    else -> null
                }
            }
        }

        newState?.let { voteState.value = it }
    }

    /**
     * Switching season stops the listener, marks the season whose number equals index as selected,
     * and clears the shown episodes before loading page 0.
     */
    fun selectSeason(index: Int) {
        melneNiaJob?.cancel()
        seasonState.update { current ->
            current.copy(
                list = current.list.map { item ->
                    item.copy(
                        isSelected = (item.number == index)
                    )
                }
            )
        }
        episodeState.update { current ->
            current.copy(
                isLoading = true,
                currentSeason = index,
                episodes = null,
                viewStatus = ViewStatus.LOADING,
                message = null
            )
        }

        val product = productState.value.product
        val seasonKey = when {
            product == null -> null

            // Serials and serial parts load episodes by motherContentId, falling back to
            // contentId. Other products use contentId.
            product.isSerial == true || product.isSerialPart == true -> product.motherContentId ?: product.contentId

            else -> product.contentId
        }
        // With no product, or an empty key, the list fails with an empty message and no request is
        // made.
        if (seasonKey.isNullOrEmpty()) {
            episodeState.update { current ->
                current.copy(
                    viewStatus = ViewStatus.FAILED,
                    message = ""
                )
            }
            return
        }
        statusState.update {
            EpisodeMoreViewState()
        }
        // This returns the list to INITIAL and not-loading, overriding the LOADING set above until
        // loadSerial's coroutine sets it again. currentSeason is kept because the reset does not
        // touch it.
        resetEpisodesState()
        loadSerial(
            seasonNo = index, page = 0, contentId = seasonKey
        )


    }

    /**
     * Clears paging back to page 0 with no episodes and resets load-more. It does not change
     * currentSeason, seasonExist or message.
     */
    fun resetEpisodesState() {
        episodeState.update { current ->
            current.copy(
                isLoading = false,
                isLastPage = false,
                page = 0,
                episodes = null,
                viewStatus = ViewStatus.INITIAL
            )
        }
        statusState.update {
            EpisodeMoreViewState()
        }
    }

    fun dislike() {
        if (!loginChecker.isLoggedIn()) {
            showLoginBottomSheet()
            return
        }
        // The state is saved before the local change, so a failed request can restore the exact
        // counts and status.
        val snapshot = voteState.value.copy()
        updateVoteCounts(voteState.value.status, VoteStatus.DISLIKE)
        scope.launch {
            val result = dislikeRepository.fetch(currentContentId)
            val error = result.exceptionOrNull()
            if (error == null) {
                // The error was null, so the result succeeded and its value is read directly.
                val response = result.getOrNull()!!
                val data = response.body
                // With no body the optimistic counts stay. The server's message is still passed
                // on.
                if (data != null) {
                    voteState.update { state ->
                        state.copy(
                            status = VoteStatus.DISLIKE,
                            dislike = data.dislike,
                            like = data.like,
                            rate = data.rate,
                            viewStatus = ViewStatus.SUCCESS,
                            total = data.total,
                            message = response.message
                        )
                    }
                }
                showSnackbar(
                    message = response.message ?: "", type = SnackbarType.LIKE, title = null

                )
            } else {
                val mapped = if (error is JalvatecException) error
                else JalvatecException(errorMessage = error.message.orEmpty())
                // Rolls back to the pre-vote snapshot and marks it FAILED, undoing the local
                // change made by updateVoteCounts.
                voteState.update { snapshot.copy(viewStatus = ViewStatus.FAILED, message = mapped.errorMessage) }
                showSnackbar(
                    message = mapped.errorMessage, type = SnackbarType.LIKE
                )
            }
        }
    }


    /**
     * Writes the favorite value both into the episode list and into the selected episode, but only
     * when the selection is still the same episode.
     */
    internal fun setEpisodeFavorite(
        episode: SerialProduct, value: Boolean
    ) {
        updateEpisode(
            contentId = episode.contentId,
            transform = { current -> current.copy(isFavorite = value) })
        selectedEpisodeState.update { current ->
            if (current?.contentId == episode.contentId) {
                current.copy(isFavorite = value)
            } else {
                current
            }
        }
    }

    fun fetchFavoriteStatus() {
        // Logged-out users get no request and no login prompt.
        if (!loginChecker.isLoggedIn()) return
        scope.launch {
            getIsFavoriteStatus()
        }
    }

    /**
     * Resets product, episodes, load-more and related state before fetching, so nothing from the
     * previous product shows while the new one loads.
     */
    fun loadProductContent(contentId: String) {
        productState.update {
            it.copy(
                isLoading = false,
                viewStatus = ViewStatus.INITIAL,
                product = null,
                message = null
            )
        }
        episodeState.update {
            EpisodesViewState(
                page = 0,
                viewStatus = ViewStatus.INITIAL,
                currentSeason = 1,
                seasonExist = null,
                episodes = null,
                message = null,
                isLoading = false,
                isLastPage = false,
            )
        }
        statusState.update {
            it.copy(isLoading = false, canLoadMore = false, errorMessage = null)
        }
        relatedState.update {
            RelatedViewState(viewStatus = ViewStatus.INITIAL, list = emptyList(), message = null)
        }
        // Set before the fetch so like and dislike target the new product even while it is still
        // loading.
        currentContentId = contentId

        productState.update { it.copy(isLoading = true, viewStatus = ViewStatus.LOADING) }

        scope.launch {
            contentRepository.fetch(contentId).fold(
                onSuccess = { product ->
                    val ekranEndMillis = product.ticketTime.toValidMillis()

                    productState.update {
                        it.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.SUCCESS,
                            product = product,
                            ekranEndTimeMillis = ekranEndMillis
                        )
                    }

                    tabsState.update {
                        // The detail tabs come straight from product.details. A null list becomes
                        // empty.
                        it.copy(list = product.details.orEmpty())
                    }
                    scope.launch {
                        // Runs in its own coroutine, so the remaining loads below start without
                        // waiting for it.
                        decideGettingSerialByProduct(product)
                    }
                    product.motherContentId?.let { key -> loadRelated(key) }
                    val serialKey: String? = run {
                        // Read back from productState, which the update just above has filled.
                        // Only isSerial uses motherContentId here, unlike selectSeason.
                        val p = productState.value.product ?: return@run null
                        // For example, a product with isSerial true and motherContentId "m" loads
                        // votes for "m". Any other product uses its own contentId.
                        if (p.isSerial == true) {
                            p.motherContentId
                        } else {
                            p.contentId
                        }
                    }
                    serialKey?.let { key -> loadVote(key) }
                    if (loginChecker.isLoggedIn()) fetchFavoriteStatus()

                    updatePlayButtonTitle()
                },
                onFailure = { e ->
                    productState.update {
                        it.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.FAILED,

                            message = e.message
                        )
                    }
                }
            )
        }
    }

    /**
     * Replaces the related list on success. On failure the previous list is kept, and only the
     * status and message change.
     */
    fun loadRelated(contentId: String) {
        scope.launch {
            relatedRepository.load(contentId).fold(
                onSuccess = { items ->
                    relatedState.update {
                        it.copy(viewStatus = ViewStatus.SUCCESS, list = items)
                    }
                },
                onFailure = { e ->
                    relatedState.update {
                        it.copy(viewStatus = ViewStatus.FAILED, message = e.message.orEmpty())
                    }
                }
            )
        }
    }

    /**
     * Loads one page of episodes. page 0 starts over and cancels any earlier load. Later pages are
     * skipped while a load is running or after the last page.
     */
    fun loadSerial(
        seasonNo: Int, page: Int, contentId: String
    ) {
        scope.launch {
            try {
                val state = episodeState.value
                if (page == 0) {
                    serialJob?.cancel()
                    resetEpisodesState()
                } else {
                    if (state.isLoading) return@launch
                    if (state.isLastPage) return@launch
                    statusState.update { it.copy(isLoading = true, errorMessage = null) }
                }
                // Records this coroutine so the next page-0 call can cancel it.
                serialJob = coroutineContext[Job]

                episodeState.update {
                    it.copy(
                        isLoading = true,
                        viewStatus = ViewStatus.LOADING,
                        message = null
                    )
                }

                // The offset is pageSize times page. For example, page size 20 and page 2 request
                // 20 items starting at 40. getOrThrow moves a failed result into the catch blocks
                // below.
                val serial = userRepository.handle(SerialRequest(contentId, seasonNo, configProvider.pageSize * page, configProvider.pageSize)).getOrThrow()

                applyEpisodes(
                    serial, page, page == 0
                )
            } catch (e: JalvatecException) {

                // Both catch branches pass a JalvatecException, so setFailure sees one error
                // type. page == 0 picks full failure over load-more failure.
                setFailure(e, page == 0)

            } catch (e: CancellationException) {
                // Cancellation, for example from a newer page-0 load, is rethrown before the
                // Throwable branch, so it is never shown as a load failure.
                throw e
            } catch (e: Throwable) {

                val mapped = JalvatecException(errorMessage = e.message.orEmpty())

                setFailure(mapped, page == 0)
            }
        }
    }

    /**
     * Loads the current vote counts and status. On failure the counts already shown are kept, and
     * only status and message change.
     */
    fun loadVote(contentId: String) {
        scope.launch {
            val result = voteRepository.fetch(contentId)
            val error = result.exceptionOrNull()
            if (error == null) {
                val data = result.getOrNull()!!
                // Server codes 0, 1 and 2 map to CANCEL, LIKE and DISLIKE. Any other code counts
                // as CANCEL, the same mapping toTiyamStatus uses.
                val status = when (data.status) {
                    0 -> VoteStatus.CANCEL
                    1 -> VoteStatus.LIKE
                    2 -> VoteStatus.DISLIKE
                    else -> VoteStatus.CANCEL
                }
                voteState.update { state ->
                    state.copy(
                        status = status,

                        dislike = data.dislike,
                        like = data.like,
                        rate = data.rate,
                        viewStatus = ViewStatus.SUCCESS,
                        total = data.total
                    )
                }

            } else {
                val mapped = if (error is JalvatecException) error
                else JalvatecException(errorMessage = error.message.orEmpty())
                voteState.update { it.copy(viewStatus = ViewStatus.FAILED, message = mapped.errorMessage) }
            }
        }
    }

    fun toggleFavorite() {
        if (!loginChecker.isLoggedIn()) {
            showLoginBottomSheet()
            return
        }
        // An unknown favorite status is treated as not favorite.
        val isFavorite = favoriteState.value.isFavorite ?: false

        scope.launch {
            changeFavoriteStatus(isFavorite)
        }
    }

    fun like() {
        if (!loginChecker.isLoggedIn()) {
            showLoginBottomSheet()
            return
        }
        // Same optimistic flow as dislike: snapshot, local count change, then server counts or
        // rollback.
        val snapshot = voteState.value.copy()
        updateVoteCounts(voteState.value.status, VoteStatus.LIKE)
        scope.launch {
            val result = likeRepository.fetch(currentContentId)
            val error = result.exceptionOrNull()
            if (error == null) {
                val response = result.getOrNull()!!
                val data = response.body
                if (data != null) {
                    voteState.update { state ->
                        state.copy(
                            status = VoteStatus.LIKE,
                            dislike = data.dislike,
                            like = data.like,
                            rate = data.rate,
                            viewStatus = ViewStatus.SUCCESS,
                            total = data.total,
                            message = response.message
                        )
                    }
                }
                showSnackbar(
                    message = response.message ?: "", type = SnackbarType.LIKE, title = null

                )
            } else {
                val mapped = if (error is JalvatecException) error
                else JalvatecException(errorMessage = error.message.orEmpty())
                voteState.update { snapshot.copy(viewStatus = ViewStatus.FAILED, message = mapped.errorMessage) }
                showSnackbar(
                    message = mapped.errorMessage, type = SnackbarType.LIKE
                )
            }
        }
    }

    /**
     * One less than the current dislike count, with a minimum of 0. For example, 5 gives 4 and 0
     * stays 0.
     */
    private fun previousDislikeCount(): Int {
        return voteState.value.dislike.takeIf { it > 0 }?.minus(1) ?: 0
    }

    private fun previousLikeCount(): Int {
        return voteState.value.like.takeIf { it > 0 }?.minus(1) ?: 0
    }

    private fun previousTotalCount(): Int {
        return voteState.value.total.takeIf { it > 0 }?.minus(1) ?: 0
    }

    /**
     * An unknown status counts as false, matching toggleFavorite.
     */
    fun isFavorite(): Boolean = favoriteState.value.isFavorite ?: false

    /**
     * A null or unknown code gives CANCEL.
     */
    fun toTiyamStatus(status: Int?): VoteStatus =
        when (status) {
            1 -> VoteStatus.LIKE
            0 -> VoteStatus.CANCEL
            2 -> VoteStatus.DISLIKE
            else -> VoteStatus.CANCEL
        }
}
