package net.jalvatec.features.kid.product

import com.jalvatec.kmp.SourceType
import co.cytadex.base.enum_.ViewStatus
import request.ProductRequest

internal suspend fun KidsProductViewModel.loadProductList(tagId: String) {
    val productRequest = ProductRequest(
        id = tagId,
        tagTypeId = 0,
        sources = SourceType.currentSource()
    )
    // The repository already returns a Result, so no extra wrapping is needed
    val result = repository.getProducts(productRequest)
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
