/*
 * Reusable state transform that switches to LOADING while keeping the current list and message.
 */
package net.jalvatec.features.watchedvideos

import co.cytadex.base.enum_.ViewStatus

object StartLoadingUpdate : (WatchedVideosViewState) -> WatchedVideosViewState {
    override fun invoke(state: WatchedVideosViewState): WatchedVideosViewState {
        return state.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
    }
}
