package com.jalvatec.kmp.product.presentation

import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.paging.PagingData
import androidx.paging.cachedIn
import product.ProductPagingSource
import kotlinx.coroutines.launch
import co.cytadex.base.BaseViewModel

class ProductByTagViewModel(private val repository: ProductPagingSource) : BaseViewModel(){

     private var tag: String? = null
    fun setTag(value:String){
        tag = value
    }
    val mutableState: MutableState<PagingData<*>?> = mutableStateOf(null)

    /**
     * Each call launches another collector writing the same state.
     */
    fun getProductsByTag() {
        viewModelScope.launch {
            // setTag must be called first, or the null tag throws; cachedIn keeps loaded pages
            // while viewModelScope lives.
            repository.loadProducts(tag!!).cachedIn(viewModelScope).collect {
                mutableState.value = it
            }
        }
    }

}
