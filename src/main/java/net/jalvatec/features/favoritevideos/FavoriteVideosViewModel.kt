/*
 * Loads two paged favourite lists, VOD and archive, and gives the screen only the list of the tab
 * held in favoriteTypeState. A job collects each use case's paging flow into a private state flow.
 * fetchFavorites cancels and relaunches the job for the selected type. A one-time bottom-sheet
 * flag comes from shared preferences.
 */
package net.jalvatec.features.favoritevideos

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import co.cytadex.base.BaseViewModel2
import com.jalvatec.kmp.favorite.domain.model.FavoriteType
import com.jalvatec.kmp.favorite.domain.useCase.GetFavoriteArchiveListUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetFavoriteVodListUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.FavoriteItem

class FavoriteVideosViewModel(
    private val vodUseCase: GetFavoriteVodListUseCase,
    private val archiveUseCase: GetFavoriteArchiveListUseCase,
    preferences: SharedPreferences,
) : BaseViewModel2() {

    /**
     * refresh sets this to true and then back to false around its call to fetchFavorites. The
     * screen reads it through refreshStateFlow.
     */
    private val refreshState = MutableStateFlow(false)
    val refreshStateFlow = refreshState.asStateFlow()

    val deletionState = MutableStateFlow(DeletionViewState()).asStateFlow()
    /**
     * The screen can switch tabs through this public mutable flow. Each change makes both
     * flatMapLatest flows below drop their previous source and choose again.
     */
    val favoriteTypeState = MutableStateFlow(FavoriteType.VOD)
    val favoriteTypeFlow = favoriteTypeState.asStateFlow()

    private val archiveFavorites = MutableStateFlow<PagingData<FavoriteItem>>(PagingData.empty())
    private val vodFavorites = MutableStateFlow<PagingData<FavoriteItem>>(PagingData.empty())
    /**
     * These hold the running collectors so fetchFavorites can cancel one before starting its
     * replacement. That leaves one writer per list.
     */
    private var vodJob: Job? = null
    private var archiveJob: Job? = null

    // Only the selected tab's list is emitted; the other tab gets an empty page.
    val archiveFavoritesFlow = favoriteTypeState.flatMapLatest { type ->
        if (type == FavoriteType.ARCHIVE) archiveFavorites else flowOf(PagingData.empty())
    }.stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    /**
     * With VOD selected, this emits each page set from vodFavorites while archiveFavoritesFlow
     * holds an empty page. Lazily starts sharing at the first subscriber and keeps the latest
     * value in viewModelScope.
     */
    val vodFavoritesFlow = favoriteTypeState.flatMapLatest { type ->
        if (type == FavoriteType.VOD) vodFavorites else flowOf(PagingData.empty())
    }.stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    // The screen shows the favourites' sheet while this is set.
    val bottomSheetState = MutableStateFlow(false)

    init {
        // Both lists start loading at construction. cachedIn keeps the loaded pages in
        // viewModelScope, so later collectors of that PagingData get the cached pages.
        vodJob = viewModelScope.launch {
            vodUseCase()
                .cachedIn(viewModelScope)
                .collect { value -> vodFavorites.value = value }
        }
        archiveJob = viewModelScope.launch {
            archiveUseCase()
                .cachedIn(viewModelScope)
                .collect { value -> archiveFavorites.value = value }
        }
        // The favorite bottom sheet is shown only the first time.
        if (preferences.getBoolean("FAVORITE_BOTTOM_SHEET", true)) {
            // The preference defaults to true when absent, so only the first construction sees the
            // sheet. apply then stores false asynchronously.
            bottomSheetState.value = true
            preferences.edit().putBoolean("FAVORITE_BOTTOM_SHEET", false)
                .apply()
        }
    }

    fun refresh() = viewModelScope.launch {
        refreshState.value = true
        fetchFavorites()
        refreshState.value = false
    }

    /**
     * Only the selected type's collector restarts. The other list keeps its job and its last
     * pages.
     */
    fun fetchFavorites() {
        when (favoriteTypeState.value) {
            FavoriteType.VOD -> {
                vodJob?.cancel()
                vodJob = viewModelScope.launch {
                    vodUseCase()
                        .cachedIn(viewModelScope)
                        .collect { value -> vodFavorites.value = value }
                }
            }

            FavoriteType.ARCHIVE -> {
                archiveJob?.cancel()
                archiveJob = viewModelScope.launch {
                    archiveUseCase()
                        .cachedIn(viewModelScope)
                        .collect { value -> archiveFavorites.value = value }
                }
            }
        }
    }
}
