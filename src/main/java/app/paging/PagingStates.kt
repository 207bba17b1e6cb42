/*
 * Maps a PagingState onto the adapter's footer row and the host's three toggles, which are reached
 * either directly or through the PagingAdapter extension.
 */
package app.paging

import app.di.FragmentHostBase
import com.jalvatec.kmp.ui.state.PagingState

/** Shows a paged list's state: the footer row under the items, and the screen's progress, error and empty toggles. */
object PagingStateUpdater {
    fun applyPagingState(adapter: PagingAdapter, pagingState: PagingState, host: FragmentHostBase?) {
        adapter.setPagingType(
            when (pagingState) {
                // Footer rows appear only for non-empty lists; every other state, including the
                // empty ones, clears the footer.
                PagingState.NotEmptyAndLoadingPaging -> PagingType.Loading
                PagingState.NotEmptyAndRetryPaging -> PagingType.Retry
                PagingState.NotEmptyAndEndPaging -> PagingType.EndPoint
                else -> PagingType.None
            }
        )
        // Each toggle is true only for its own empty state, so at most one of them is on. With a
        // null host, only the footer changes.
        host?.progressCallback?.invoke(pagingState == PagingState.EmptyAndLoading)
        host?.errorCallback?.invoke(pagingState == PagingState.EmptyAndRetry)
        host?.contentCallback?.invoke(pagingState == PagingState.EmptyAndNoContent)
    }
}

fun PagingAdapter.applyPagingState(pagingState: PagingState, host: FragmentHostBase?) =
    PagingStateUpdater.applyPagingState(this, pagingState, host)
