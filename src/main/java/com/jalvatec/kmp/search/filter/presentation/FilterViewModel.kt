/*
 * Holds the filter screen state in a StateFlow and routes user actions to the use cases. getConfig
 * loads the list asynchronously and records its input so getLastConfig can repeat it. Toggling and
 * clearing work synchronously on whatever data the state holds at that moment.
 */
package com.jalvatec.kmp.search.filter.presentation

import com.jalvatec.kmp.search.filter.domain.model.Filter
import com.jalvatec.kmp.search.filter.domain.usecase.ActiveItemsUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.ClearFiltersUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.FiltersUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.ToggleItemUseCase
import co.cytadex.base.BaseViewModel
import co.cytadex.base.enum_.ViewStatus
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FilterViewModel(
    private val filtersUseCase: FiltersUseCase,
    private val clearUseCase: ClearFiltersUseCase,
    private val toggleUseCase: ToggleItemUseCase,
    val activeItemsUseCase: ActiveItemsUseCase
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(FilterConfigViewState())
    val uiState: StateFlow<FilterConfigViewState> = _uiState.asStateFlow()
    private var lastItems: List<Filter.Item<*>>? = null
    /**
     * Only the newest load may publish: getConfig cancels the previous job first, so an older,
     * slower request cannot overwrite a newer result.
     */
    private var configJob: Job? = null

    fun getConfig(
        items: List<Filter.Item<*>>
    ) {
        lastItems = items
        configJob?.cancel()
        configJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, viewStatus = ViewStatus.LOADING) }

            filtersUseCase.invoke(items).fold(
                onSuccess = { data ->
                    _uiState.update { it.copy(data = data, isLoading = false, viewStatus = ViewStatus.SUCCESS) }
                },
                onFailure = { throwable ->
                    _uiState.update { it.copy(isLoading = false, viewStatus = ViewStatus.FAILED, message = throwable.message) }
                }
            )
        }
    }

    fun getLastConfig() {
        lastItems?.let { items ->
            viewModelScope.launch {
                // The outer coroutine only starts getConfig, which launches its own job; nothing
                // happens if getConfig was never called.
                getConfig(items)
            }
        }
    }

    suspend fun activationItem(item: Filter.Item<*>) {
        // Null data gives a null result, and a load that finishes later replaces data with the
        // list built from its own items.
        val updated = toggleUseCase.toggle(_uiState.value.data, item)
        _uiState.update { it.copy(data = updated) }
    }

    suspend fun clearFilter() {
        val updated = clearUseCase.clear(_uiState.value.data)
        _uiState.update { it.copy(data = updated) }
    }
}
