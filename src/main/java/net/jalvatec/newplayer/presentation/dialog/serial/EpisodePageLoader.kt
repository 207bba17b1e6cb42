package net.jalvatec.newplayer.presentation.dialog.serial

import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.MutableStateFlow
import net.jalvatec.newplayer.presentation.dialog.serial.state.DalroRiaViewState
import product.RequestHandler
import request.SerialRequest

/**
 * Loads one page of [season]'s episodes into [state]: the page is added to the episodes shown and
 * the next page is asked for after it; a page shorter than the request is the season's last.
 * A failure leaves the episodes and shows the error.
 */
suspend fun RequestHandler.getEpisodeByAliasAndPage(
    state: MutableStateFlow<DalroRiaViewState>,
    request: SerialRequest,
    page: Int,
    season: Int,
) {
    handle(request)
        .onSuccess { serial ->
            val episodes = serial.episodes.orEmpty()
            state.value = state.value.copy(
                isLoading = false,
                isLasted = episodes.size < request.limit,
                viewStatus = ViewStatus.SUCCESS,
                page = page + 1,
                currentSeason = season,
                episodes = state.value.episodes + episodes,
            )
        }
        .onFailure {
            state.value = state.value.copy(isLoading = false, viewStatus = ViewStatus.ERROR)
        }
}
