package com.jalvatec.kmp.myvideos.domain.useCase

import kotlinx.coroutines.flow.t_2

/**
 * Supplies the paged watched stream for the requested page number.
 */
interface WatchedPagedFlowProvider {
    fun getWatchedPagedFlow(page: Int): t_2
}
