package net.jalvatec.features.followedvideos

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import co.cytadex.base.BaseViewModel2
import com.jalvatec.kmp.myvideos.domain.useCase.GetScansPagingUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.myvideos.model.FollowedProgram

class FollowedVideosViewModel(
    private val followedProgramsUseCase: GetScansPagingUseCase,
) : BaseViewModel2() {
  /**
   * Starts as empty paging data, so readers have a value before the first page arrives.
   */
  val pagingState = MutableStateFlow<PagingData<FollowedProgram>>(PagingData.empty())

    // State flow for Pagination
    /**
     * Lazily starts sharing on the first collector and keeps it until viewModelScope ends; mapping to Any matches the
     * LazyPagingItems<Any> the grid takes.
     */
    val pagingFlow: StateFlow<PagingData<Any>> = pagingState
        .map { pagingData -> pagingData.map { it as Any } }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = PagingData.empty()
        )
    /**
     * Loading starts when the ViewModel is created, before any screen collects.
     */
    init {
        // Start pagination when ViewModel is created
        getFollowedPrograms()
    }

  /**
   * Each call launches a new collection, so calling it twice leaves two collectors writing the
   * same state.
   */
  fun getFollowedPrograms() {
    viewModelScope.launch {
      // cachedIn keeps loaded pages for the life of viewModelScope.
      followedProgramsUseCase.getScansPaging()
          .cachedIn(viewModelScope)
          .collect(PagingDataCollector(this@FollowedVideosViewModel))
    }
  }
}
