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
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FollowedVideosViewModel(
    private val followedProgramsUseCase: GetScansPagingUseCase
) : BaseViewModel2() {

    // State flow for Pagination
    private val _pagingState = MutableStateFlow<PagingData<Any>>(PagingData.empty())
    /**
     * Lazily starts sharing on the first collector and keeps it until viewModelScope ends.
     */
    val pagingFlow: StateFlow<PagingData<Any>> = _pagingState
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
    private fun getFollowedPrograms(){
        viewModelScope.launch {
            // cachedIn keeps loaded pages across configuration changes; mapping to Any matches the
            // LazyPagingItems<Any> the grid takes.
            followedProgramsUseCase.getScansPaging().cachedIn(viewModelScope).collect { pagingData ->
                _pagingState.value = pagingData.map { it as Any }
            }
        }
    }
}
