package com.jalvatec.kmp.ui.state

/**
 * Where a paged list stands: nothing to do, the first page loading, failing or empty, or a
 * further page loading, failing or past the last one.
 */
enum class PagingState {
    IDLE,
    EmptyAndLoading,
    EmptyAndNoContent,
    EmptyAndRetry,
    NotEmptyAndLoadingPaging,
    NotEmptyAndRetryPaging,
    NotEmptyAndEndPaging,
}
