package com.jalvatec.kmp.product.presentation

import androidx.paging.PagingData
import app.movie.model.Product2
import co.cytadex.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import product.ProductPagingSource

/**
 * ViewModel to show products by Tag
 *
 * @property repository An instance to get data
 * @constructor Create [ProductByTagViewModel]
 */
class ProductByTagViewModel(val repository: ProductPagingSource) : BaseViewModel() {

    var tag: String? = null
    val _state = MutableStateFlow(PagingData.empty<Product2>())
    /**
     * Starts with the first subscriber and never stops.
     */
    val pagingState = _state.stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    internal fun setTag(newTag: String) {
        // Setting the same tag again is a no-op, so no duplicate load starts.
        if (newTag == tag) return
        tag = newTag

        // An empty tag clears the list without fetching.
        if (newTag.isEmpty()) {
            _state.value = PagingData.empty<Product2>()
            return
        }
        viewModelScope.launch { getProductsByTag() }
    }
}
