package net.jalvatec.features.followedvideos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.jalvatec.kmp.myvideos.domain.useCase.GetScansPagingUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.myvideos.model.FollowedProgram

class FollowedVideosViewModel(
    private val followedProgramsUseCase: GetScansPagingUseCase,
) : ViewModel() {
  /**
   * Starts as empty paging data, so readers have a value before the first page arrives.
   */
  val pagingState = MutableStateFlow<PagingData<FollowedProgram>>(PagingData.empty())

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
