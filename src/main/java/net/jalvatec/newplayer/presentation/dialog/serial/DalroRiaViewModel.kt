/*
 * Keeps the serial dialog's episode-list state in a MutableStateFlow that the fragment seeds and
 * the repository is handed. Selecting a season resets paging and starts a fetch. Each fetch marks
 * the state as loading, then passes the flow and a paged request to the repository.
 */
package net.jalvatec.newplayer.presentation.dialog.serial

import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.jalvatec.newplayer.presentation.dialog.serial.state.DalroRiaViewState
import product.RequestHandler
import request.SerialRequest

class DalroRiaViewModel(val repository: RequestHandler) : BaseViewModel2() {
    /**
     * Public and mutable because the fragment writes contentId into it directly. Readers observe
     * state.
     */
    val mutableState = MutableStateFlow(DalroRiaViewState())
    val state = mutableState.asStateFlow()

    fun fetchEpisodes(contentId: String) {
        val currentSeason = state.value.currentSeason
        val page = state.value.page
        // Pages hold 20 items, so page 2 requests offset 40, limit 20 for the current season.
        val productRequest = SerialRequest(contentId = contentId, season = currentSeason, offset = page * 20, limit = 20)
        // Set before launching, so observers see LOADING before any result arrives.
        setLoading(true)
        viewModelScope.launch {
            repository.getEpisodeByAliasAndPage(mutableState ,productRequest, page, currentSeason)
        }
    }

    fun setLoading(isLoading: Boolean){
        mutableState.value = mutableState.value.copy(isLoading = isLoading, viewStatus = ViewStatus.LOADING)
    }

    fun selectSeason(position: Int) {
        // Switching season starts the episode list over from the first page
        mutableState.value = mutableState.value.copy(
            isLoading = false,
            isLasted = false,
            viewStatus = ViewStatus.INITIAL,
            page = 0,
            currentSeason = position,
            episodes = emptyList()
        )
        // Relies on contentId already being in state.
        fetchEpisodes(state.value.contentId)
    }
}
