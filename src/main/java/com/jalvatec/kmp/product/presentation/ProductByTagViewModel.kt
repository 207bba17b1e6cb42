/*
 * Loads paged products for one tag: setTag stores the tag and either clears the results or calls
 * getProductsByTag, whose coroutine writes each PagingData from the repository into both _state
 * and mutableState. Because getProductsByTag asserts tag is non-null, tag must be set first.
 */
package com.jalvatec.kmp.product.presentation

import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.paging.PagingData
import androidx.paging.cachedIn
import product.ProductPagingSource
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import co.cytadex.base.BaseViewModel
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel to show products by Tag
 *
 * @property repository An instance to get data
 * @constructor Create [ProductByTagViewModel]
 */
class ProductByTagViewModel(val repository: ProductPagingSource) : BaseViewModel(){

    var tag: String? = null
    private var productsJob: Job? = null
    val _state = MutableStateFlow(PagingData.empty<ProductByTag>())
    /**
     * Sharing begins on the first collector and then lasts for the whole viewModelScope.
     */
    val pagingState = _state.stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    internal fun setTag(newTag: String) {
        // Repeating the current tag keeps the running collector and the pages already shown.
        if (newTag == tag) return
        tag = newTag

        // An empty tag stops loading and shows no products instead of querying the repository.
        if (newTag.isEmpty()) {
            productsJob?.cancel()
            _state.value = PagingData.empty<ProductByTag>()
            return
        }
        getProductsByTag()
    }
    val mutableState: MutableState<PagingData<*>?> = mutableStateOf(null)

    /**
     * Each call replaces the previous collector writing the state.
     */
    fun getProductsByTag() {
        productsJob?.cancel()
        productsJob = viewModelScope.launch {
            // cachedIn keeps the loaded pages in viewModelScope, so collecting again does not
            // reload them.
            repository.loadProducts(tag!!).cachedIn(viewModelScope).collect {
                mutableState.value = it
                _state.value = it
            }
        }
    }

}
