package net.jalvatec.features.home.homespace

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.jalvatec.kmp.ui.state.PagingState

/**
 * Turns the paged list's load states into the paging state the list's foot shows (loading, retry, end), as the first
 * commit's twins for the home and the space do (`text.contextmenu.internal.a_2` case 12, `foundation.a0_2` case 10):
 * the further pages first, then the first page, whose failure wins; another state leaves the last one.
 */
class LoadStateListenerFactory(private val onState: (PagingState) -> Unit) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        when (val append = states.source.append) {
            is LoadState.Error -> onState(PagingState.NotEmptyAndRetryPaging)
            LoadState.Loading -> onState(PagingState.NotEmptyAndLoadingPaging)
            is LoadState.NotLoading -> if (append.endOfPaginationReached) onState(PagingState.NotEmptyAndEndPaging)
        }
        if (states.source.refresh is LoadState.Error) onState(PagingState.NotEmptyAndRetryPaging)
    }
}
