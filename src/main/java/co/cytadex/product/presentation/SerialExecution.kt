/*
 * Loads one page of serial episodes and moves the product view model's state through the request.
 * A CallBack gets its handlers first; doBefore and onLoading(true) then run before the repository
 * flow is collected. Each emitted response clears loading and goes to onFailed or onSuccess. A
 * thrown error clears loading and reports FAILED with an empty message.
 */
package co.cytadex.product.presentation

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.TwResponse
import state.updateState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import serial.SerialResponse
import uistate.RelatedListState
import uistate.TabSelectionState

internal suspend fun ProductViewModel.executeSerial(
    selectedSeason: Int,
    alias: String,
    season: Int,
    page: Int,
    limit: Int,
) {
    val callbacks = NewBaseViewModel.CallBack<TwResponse<SerialResponse>>()
    callbacks.doBefore = {
        tabSelectionState.updateState {
            // Rebuilds the tab list from the current tab items for the selected season before any
            // fetch starts.
            val updatedList =
                pusheHelper.buildEpisodeList(
                    selectedSeason,
                    tabSelectionFlow.value.items,
                )
            TabSelectionState(updatedList)
        }

        episodesState.updateState { copy(season = selectedSeason) }
    }
    // Loading is mirrored in two places: the episodesState flag, and the related list, rebuilt
    // from getRelatedItems() through episodesHelper.withLoading.
    callbacks.onLoading = { isLoading, viewStatus ->
        episodesState.updateState {
            copy(isLoading = isLoading, viewStatus = viewStatus)
        }
        relatedListState.updateState {
            RelatedListState.create(
                episodesHelper.withLoading(getRelatedItems(), isLoading),
            )
        }
    }
    // Example: with page 2 and 20 returned episodes, page becomes 3 and isLastPage is false. With
    // 7 episodes, page becomes 3 and isLastPage is true. With a null list, page stays 2 and
    // isLastPage is true.
    callbacks.onSuccess = { data, status ->
        val enps = data?.body()?.episodes
        val season = data?.body()?.seasonExist
        val newEpisodes = enps ?: emptyList()
        val currentEpisodes =
            episodesFlow.value.episodes?.toMutableList() ?: mutableListOf()

        if (!currentEpisodes.containsAll(newEpisodes)) {
            // Only the episodes that are missing are appended, so a page that
            // is already fully present adds nothing.
            currentEpisodes.addAll(newEpisodes.filterNot { it in currentEpisodes })
        }

        val mergedEpisodes = currentEpisodes.toList()
        val currentPage = episodesFlow.value.page
        val nextPage = if (enps != null) currentPage + 1 else currentPage
        // Fewer than a full page of 20 episodes means the last page was reached.
        val finish = enps == null || enps.size < 20

        episodesState.updateState {
            copy(
                episodes = mergedEpisodes,
                page = nextPage,
                seasonExist = season,
                viewStatus = status,
                isLastPage = finish,
            )
        }

        relatedListState.updateState {
            // currentEpisodes is the merged list here, so isEmpty() is true only when no episodes
            // exist after this page.
            RelatedListState.create(
                episodesHelper.withEpisodes(getRelatedItems(), finish, currentEpisodes.isEmpty()),
            )
        }
    }
    callbacks.onFailed = { message, viewStatus ->
        episodesState.updateState {
            copy(message = message, viewStatus = viewStatus)
        }
    }
    callbacks.doBefore()
    callbacks.onLoading(true, ViewStatus.LOADING)

    // onCompletion sits before catch, so doAfter runs whether the flow ends normally or with an
    // error.
    serialRepository
        .fetchSerial(
            alias = alias,
            season = season,
            page = page,
            limit = limit,
        ).onCompletion { callbacks.doAfter() }
        .catch {
            // Both paths clear loading with status LOADING, and the final status is set afterwards
            // by onFailed or onSuccess.
            callbacks.onLoading(false, ViewStatus.LOADING)
            callbacks.onFailed("", ViewStatus.FAILED)
        }.collect { resource ->
            callbacks.onLoading(false, ViewStatus.LOADING)
            // Any response other than TwResponse.Failed goes to onSuccess, which treats a null
            // body as an empty episode list.
            if (resource is TwResponse.Failed<*>) {
                callbacks.onFailed(resource.message, ViewStatus.FAILED)
            } else {
                callbacks.onSuccess(resource, ViewStatus.SUCCESS)
            }
        }
}
