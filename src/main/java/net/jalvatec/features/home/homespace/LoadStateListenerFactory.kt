package net.jalvatec.features.home.homespace

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.jalvatec.kmp.ui.state.PagingState

/** Turns the paged list's load states into the paging state the screen shows (footer, progress, retry). */
class LoadStateListenerFactory(private val onState: (PagingState) -> Unit) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        onState(
            when {
                states.refresh is LoadState.Loading -> PagingState.EmptyAndLoading
                states.refresh is LoadState.Error -> PagingState.EmptyAndRetry
                states.append is LoadState.Loading -> PagingState.NotEmptyAndLoadingPaging
                states.append is LoadState.Error -> PagingState.NotEmptyAndRetryPaging
                else -> PagingState.IDLE
            }
        )
    }
}
