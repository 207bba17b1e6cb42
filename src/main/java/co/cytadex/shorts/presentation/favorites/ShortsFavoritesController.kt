/*
 * Tracks the favorite status of short videos by id and runs add or remove requests in the given
 * coroutine scope. It publishes a size-limited cache of known statuses and a single UI state for
 * the latest action. A toggle on a clip whose status is unknown queues the item and fetches its
 * status first, and a successful fetch replays the toggle. Each request is launched lazily, stored
 * in a per-id job map and then started. Its result is applied only if the generation still matches
 * the value captured at launch and the session is still logged in.
 */
package co.cytadex.shorts.presentation.favorites

import auth.AuthSession
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteEpisodeUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import shortvideo.model.ShortVideo
import shorts.state.ShortsFavoriteViewState

/**
 * Handles favorite operations for shorts entities.
 * Manages favorite status tracking, adding/removing favorites, and state management.
 */
class ShortsFavoritesController(
    private val getFavoriteStatusUseCase: GetIsFavoriteUseCase,
    private val addFavoriteUseCase: AddFavoriteEpisodeUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val networkConnectivity: AuthSession,
    private val coroutineScope: CoroutineScope,
) {

    private val _uiState = MutableStateFlow(ShortsFavoriteViewState())
    val uiState = _uiState.asStateFlow()
    val mutableState get() = _uiState

    /**
     * Known statuses by clip id, kept to at most MAX_CACHE_SIZE entries by updateFavoriteStatus,
     * which evicts in the order kept by recentlyUpdatedIds.
     */
    internal val _favoriteStatuses = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val favoriteStatuses = _favoriteStatuses.asStateFlow()

    internal val statusJobs = mutableMapOf<String, Job>()
    internal var generation = 0L
    internal val changeJobs = mutableMapOf<String, Job>()

    /**
     * Holds the last item passed to fetchFavoriteStatus while the session was logged out.
     */
    internal var pendingItem: ShortVideo? = null

    /**
     * Items whose toggle waits for a status fetch, with at most one entry per id.
     */
    internal val pendingChanges = mutableMapOf<String, ShortVideo>()
    internal val recentlyUpdatedIds = ArrayDeque<String>()

    fun toggleFavorite(item: ShortVideo) {
        val shortVideoId = item.id.takeIf(String::isNotBlank) ?: return
        if (!networkConnectivity.isLoggedIn()) return
        // Allows only one add or remove per id at a time, so repeated taps during a request are
        // ignored.
        if (changeJobs[shortVideoId]?.isActive == true) return
        // When the status is unknown, the first toggle queues the item and starts a fetch. Further
        // toggles before the fetch resolves do nothing.
        if (shortVideoId !in _favoriteStatuses.value) {
            if (shortVideoId !in pendingChanges) {
                pendingChanges[shortVideoId] = item
                _uiState.value = ShortsFavoriteViewState(clipId = shortVideoId, isLoading = true)
                fetchFavoriteStatus(item)
            }
            return
        }
        val isCurrentlyFavorite = _favoriteStatuses.value[shortVideoId] == true
        // Cancels any status fetch for this id so its result cannot overwrite the state this
        // change sets.
        statusJobs.remove(shortVideoId)?.cancel()
        _uiState.value = ShortsFavoriteViewState(clipId = shortVideoId, isLoading = true, showSnack = false)

        val capturedGeneration = generation
        // The lazy start puts the job in changeJobs before its body runs, so the finally check
        // always finds its own entry, even if the body finishes at once.
        val job = coroutineScope.launch(start = CoroutineStart.LAZY) {
            try {
                val result = if (isCurrentlyFavorite) {
                    removeFavoriteUseCase(shortVideoId)
                } else {
                    addFavoriteUseCase(shortVideoId)
                }
                if (generation == capturedGeneration && networkConnectivity.isLoggedIn()) {
                    if (isCurrentlyFavorite) {
                        onRemoveFavoriteResult(shortVideoId, result)
                    } else {
                        onAddFavoriteResult(shortVideoId, result)
                    }
                }
            } finally {
                // Removes the entry only if it still holds this job, so a newer job for the same
                // id is not dropped.
                if (changeJobs[shortVideoId] == coroutineContext.job) {
                    changeJobs.remove(shortVideoId)
                }
            }
        }
        changeJobs[shortVideoId] = job
        job.start()
    }

    private fun onAddFavoriteResult(id: String, result: Result<String?>) {
        result.onSuccess { message ->
            updateFavoriteStatus(id, true)
            _uiState.update { s -> s.copy(clipId = id, isLoading = false, isFavorite = true, message = message, showSnack = true) }
        }
        result.onFailure { error -> setErrorMessage(id, error.message) }
    }

    private fun onRemoveFavoriteResult(id: String, result: Result<String?>) {
        result.onSuccess { message ->
            updateFavoriteStatus(id, false)
            _uiState.update { s -> s.copy(clipId = id, isLoading = false, isFavorite = false, message = message, showSnack = true) }
        }
        result.onFailure { error -> setErrorMessage(id, error.message) }
    }

    fun fetchFavoriteStatus(item: ShortVideo) {
        if (!networkConnectivity.isLoggedIn()) {
            pendingItem = item
            return
        }
        val shortVideoId = item.id.takeIf(String::isNotBlank) ?: return
        // Skips ids that are already cached and ids with a fetch still running.
        if (shortVideoId in _favoriteStatuses.value || statusJobs[shortVideoId]?.isActive == true) return

        statusJobs.remove(shortVideoId)?.cancel()
        val capturedGeneration = generation
        val job = coroutineScope.launch(start = CoroutineStart.LAZY) {
            try {
                val result = getFavoriteStatusUseCase(shortVideoId)
                if (generation != capturedGeneration || !networkConnectivity.isLoggedIn()) return@launch
                // A fetch that has been replaced by a newer one for the same id discards its
                // result.
                if (statusJobs[shortVideoId] != coroutineContext.job) return@launch
                result.onSuccess { detail ->
                    updateFavoriteStatus(shortVideoId, detail.isFavorite)
                    statusJobs.remove(shortVideoId)
                    // The job's entry is removed before replaying, because toggleFavorite cancels
                    // any statusJobs entry for the id and would otherwise cancel this running job.
                    // The id is now cached, so the replay takes the add or remove path.
                    pendingChanges.remove(shortVideoId)?.let { toggleFavorite(it) }
                }.onFailure { error ->
                    if (pendingChanges.remove(shortVideoId) != null) {
                        setErrorMessage(shortVideoId, error.message)
                    }
                }
            } finally {
                if (statusJobs[shortVideoId] == coroutineContext.job) {
                    statusJobs.remove(shortVideoId)
                }
            }
        }
        statusJobs[shortVideoId] = job
        job.start()
    }

    fun updateFavoriteStatus(id: String, isFavorite: Boolean) {
        // Moves the id to the most-recent end. For example, with 32 ids tracked, updating a 33rd
        // new id evicts the oldest id from the deque and from the map.
        recentlyUpdatedIds.remove(id)
        recentlyUpdatedIds.addLast(id)
        _favoriteStatuses.update { it + (id to isFavorite) }
        // Evict the least recently updated ids once the cache grows too large
        while (recentlyUpdatedIds.size > MAX_CACHE_SIZE) {
            val removed = recentlyUpdatedIds.removeFirst()
            _favoriteStatuses.update { it - removed }
        }
    }

    /**
     * Keeps the current isFavorite value and shows the message in a snackbar.
     */
    fun setErrorMessage(id: String, message: String?) {
        _uiState.update { it.copy(clipId = id, isLoading = false, message = message, showSnack = true) }
    }

    companion object {
        private const val MAX_CACHE_SIZE = 32
    }
}
