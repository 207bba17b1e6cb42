/*
 * Loads one page of a season's episodes through userRepository and reports progress and results to
 * the view model. It first sets the loading state and then applies either the fetched serial or a
 * failure. Both outcomes receive isFirstPage so the view model can tell a reset list from an
 * appended page.
 */
package com.jalvatec.kmp.product.presentation

import com.jalvatec.kmp.network.exception.JalvatecException
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.update
import request.SerialRequest
import app.viewstate.EpisodeMoreViewState

internal class SerialLoadTask(
    private val pageToLoad: Int,
    private val contentId: String,
    private val season: Int,
    private val model: ProductViewModel,
) {
    suspend fun load() {
        val isFirstPage = pageToLoad == 0
        // The offset is the page number times pageSize: with a pageSize of 20, page 2 requests
        // offset 40 and limit 20, which is episodes 40 to 59.
        val request = SerialRequest(
            contentId = contentId,
            season = season,
            offset = model.configProvider.pageSize * pageToLoad,
            limit = model.configProvider.pageSize,
        )
        // The first page resets the episode list; later pages only show the "more" loading state.
        if (isFirstPage) {
            model.episodeState.update {
                it.copy(
                    isLoading = true,
                    isLastPage = false,
                    page = 0,
                    currentSeason = season,
                    viewStatus = ViewStatus.LOADING,
                    episodes = null,
                    message = null,
                )
            }
            // Resets the more-status state to its defaults so no status from an earlier page shows
            // while the list reloads.
            model.statusState.update { EpisodeMoreViewState() }
        } else {
            model.statusState.update {
                it.copy(isLoading = true)
            }
        }
        try {
            model.userRepository.handle(request)
                .onSuccess { serial ->
                    model.applyEpisodes(serial, pageToLoad, isFirstPage)
                }
                .onFailure { throwable ->
                    if (throwable is JalvatecException) {
                        model.setFailure(throwable, isFirstPage)
                    } else {
                        // Other throwables are wrapped in a JalvatecException with their message
                        // (empty if null) and code 0, so setFailure receives a JalvatecException
                        // either way.
                        model.setFailure(JalvatecException(throwable.message.orEmpty(), 0), isFirstPage)
                    }
                }
        } catch (e: JalvatecException) {
            // Only JalvatecException thrown by handle is caught here; any other exception
            // propagates to the caller.
            model.setFailure(e, isFirstPage)
        }
    }
}
