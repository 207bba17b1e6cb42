/*
 * Keeps the collection bottom sheet's screen state in one StateFlow and fills it from two
 * coroutine loads: the first page of products for the selected tag, and the channel playlists for
 * that tag. selectTag stores the new tag, clears the playlists, then starts both loads.
 * fetchProductList can also run on its own, as a retry for the current tag. A product response
 * that returns after the tag has changed is dropped, so it cannot overwrite the newer selection;
 * playlist responses are applied as they arrive.
 */
package net.jalvatec.features.editorialadapter.collectionbottomsheet

import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel2
import com.jalvatec.kmp.AppDispatchers
import com.jalvatec.kmp.editorial.domain.usecase.GetChannelPlaylistsUseCase
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import product.RequestLoader
import request.ContentMetaRequest

class CollectionViewModel(
    private val productRepository: RequestLoader,
    private val playlistUseCase: GetChannelPlaylistsUseCase,
) : BaseViewModel2() {
    /**
     * Private mutable backing for stateFlow; each update replaces the whole value through copy, so
     * fields not named in a copy keep their earlier values.
     */
    private val uiState: MutableStateFlow<CollectionUiState> = MutableStateFlow(CollectionUiState())
    val stateFlow: StateFlow<CollectionUiState> = uiState.asStateFlow()

    fun fetchProductList() {
        // The tag is captured before launching so both callbacks can tell whether the selection
        // changed while the request was in flight.
        val currentTag = uiState.value.tag
        uiState.value = uiState.value.copy(status = ViewStatus.INITIAL)
        viewModelScope.launch {
            // Always loads the first page only: offset 0, at most AppDispatchers.pageSize() items.
            productRepository.load(
                ContentMetaRequest(
                    id = currentTag,
                    offset = 0,
                    limit = AppDispatchers.pageSize()
                )
            ).onSuccess { (message, listProduct) ->
                // وقتی کاربر دوباره کلیک کرده باشه، کال قبلی رو دیگه سمت خودش نگه نداره
                if (uiState.value.tag != currentTag) return@onSuccess
                // An empty page only changes the status to EMPTY_STATE; products from an earlier
                // load stay in the state.
                if (listProduct.isEmpty()) {
                    uiState.value = uiState.value.copy(status = ViewStatus.EMPTY_STATE)
                } else {
                    uiState.value = uiState.value.copy(
                        products = listProduct,
                        status = ViewStatus.SUCCESS,
                        message = message ?: ""
                    )
                }
            }.onFailure {
                if (uiState.value.tag != currentTag) return@onFailure
                uiState.value = uiState.value.copy(status = ViewStatus.FAILED)
            }
        }
    }

    fun selectTag(tag: String) {
        uiState.value = uiState.value.copy(
            playlists = emptyList(),
            status = ViewStatus.INITIAL,
            tag = tag
        )
        fetchProductList()
        // This is the tag set just above; a blank tag still starts the product request but skips
        // the playlist request.
        val playlistId = uiState.value.tag
        if (playlistId.isBlank()) return
        viewModelScope.launch {
            playlistUseCase(playlistId).onSuccess { list ->
                uiState.value = uiState.value.copy(playlists = list)
            }.onFailure {
                // On failure the playlists become an empty list, the same value selectTag set
                // before the request.
                uiState.value = uiState.value.copy(playlists = emptyList())
            }
        }
    }
}
