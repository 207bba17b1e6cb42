package com.jalvatec.kmp.ui.state

/**
 * Where a paged list stands: nothing to do, the first page failing or loading, a further page
 * loading, failing or past the last one, or no content at all. The order is the first commit's
 * applyPagingState branches (Gone, Error, Shimmering, Loading, Retry, EndPage, NoState):
 * the TV search's canLoadMore reads ordinals 3 and 5 as a page loading and the end.
 */
enum class PagingState {
    IDLE,
    EmptyAndRetry,
    EmptyAndLoading,
    NotEmptyAndLoadingPaging,
    NotEmptyAndRetryPaging,
    NotEmptyAndEndPaging,
    EmptyAndNoContent,
}
