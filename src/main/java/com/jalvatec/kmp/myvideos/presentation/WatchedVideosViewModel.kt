/*
 * Holds a paged list of watched videos for a screen, plus a flag for whether a refresh is
 * underway. At creation and on every refresh it builds a new pager from the injected factory and
 * caches it in the collecting coroutine. It then pushes each PagingData it emits into a private
 * state flow, which is exposed read-only. The refreshing flag is set true by refresh and set false
 * again by each emission.
 */
package com.jalvatec.kmp.myvideos.presentation

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.lifecycle.viewModelScope
import com.jalvatec.kmp.myvideos.domain.useCase.ScansPagerFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import co.cytadex.base.BaseViewModel
import app.myvideos.model.WatchedVideos

class WatchedVideosViewModel(
    private val useCase: ScansPagerFactory
) : BaseViewModel() {

    private val videosState = MutableStateFlow(PagingData.empty<WatchedVideos>())
    val watchedVideos: StateFlow<PagingData<WatchedVideos>> = videosState
        .stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    private val loadingState = MutableStateFlow(false)
    val isRefreshing = loadingState.asStateFlow()

    private var fetchJob: Job? = null

    init {
        fetchWatchedVideos()
    }

    fun refresh() {
        viewModelScope.launch {
            loadingState.value = true
            fetchWatchedVideos()
        }
    }

    private fun fetchWatchedVideos() {
        // Cancelling the earlier collection first keeps two pagers from writing into videosState
        // at the same time.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            useCase()
                .cachedIn(this)
                .collect {
                    videosState.value = it
                    // Clearing the flag here keeps it true until the new pager has emitted at
                    // least once.
                    loadingState.value = false
                }
        }
    }
}
