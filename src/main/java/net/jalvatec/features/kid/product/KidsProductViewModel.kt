package net.jalvatec.features.kid.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import product.RequestLoader
import request.ContentMetaRequest

/**
 * The kids products-by-tag sheet's view model (KidsProductBottomSheet), written from its callers: the sheet keeps
 * the tag in productState and asks getProductList, loadProductList fills uiState from the tag's products
 * (the built RequestLoader, as the collection sheet loads them), and the sheet draws uiEvents.
 */
class KidsProductViewModel(internal val repository: RequestLoader) : ViewModel() {
    val productState = MutableStateFlow(KidsProductState())
    internal val uiState = MutableStateFlow(KidsProductUiState())
    val uiEvents: Flow<KidsProductEvent> = uiState.map { it.toEvent() }

    fun getProductList(tag: String) {
        uiState.value = uiState.value.copy(status = ViewStatus.LOADING)
        viewModelScope.launch { loadProductList(tag) }
    }
}

/** The tag the sheet shows (kept for its retry). */
data class KidsProductState(val tagProduct: String = "")

data class KidsProductUiState(
    val status: ViewStatus = ViewStatus.INITIAL,
    val items: List<ProductByTag>? = null,
    val message: String? = null,
    val title: String = "",
)

/** What the sheet shows of the state: loading, the failure, the products with their title, or the empty list. */
enum class UiState { Loading, ShowMessageError, Success, EmptyList }

data class KidsProductEvent(
    val state: UiState,
    val isLoading: Boolean = false,
    val productList: List<ProductByTag> = emptyList(),
    val title: String = "",
)

private fun KidsProductUiState.toEvent() = when (status) {
    ViewStatus.SUCCESS -> KidsProductEvent(UiState.Success, productList = items.orEmpty(), title = title)
    ViewStatus.EMPTY_STATE -> KidsProductEvent(UiState.EmptyList)
    ViewStatus.FAILED -> KidsProductEvent(UiState.ShowMessageError)
    else -> KidsProductEvent(UiState.Loading, isLoading = true)
}

internal suspend fun KidsProductViewModel.loadProductList(tagId: String) {
    val productRequest = ContentMetaRequest(id = tagId)
    // The repository already returns a Result, so no extra wrapping is needed
    val result = repository.load(productRequest)
    result.onSuccess {
        val (title, items) = it
        // An empty list shows the empty state and keeps the previous title.
        if (items.isEmpty()) {
            uiState.value = uiState.value.copy(items = null, status = ViewStatus.EMPTY_STATE, message = null)
        } else {
            // A null title is stored as an empty string.
            uiState.value = uiState.value.copy(items = items, status = ViewStatus.SUCCESS, message = null, title = title.orEmpty())
        }
    }
    result.onFailure {
        // Failure also drops previously loaded items.
        uiState.value = uiState.value.copy(items = null, status = ViewStatus.FAILED, message = null)
    }
}
