/*
 * Loads one space page's editorial components into a shared view state and, when filtering leaves
 * no components, switches to a paged list of logic items. Creating the view model calls getPage.
 * getPage clears the paging data, collects the page content flow, filters the rows and writes
 * either a success state or a failure state into liveEventState. getLogics reads logicId from that
 * state, so it only runs after the success update has stored it. Conductor banners are refreshed
 * one component at a time: the component is first marked as loading, then the whole component list
 * is replaced with the use case result.
 */
package com.jalvatec.kmp.editorial.presentation.spacepage

import androidx.paging.PagingData
import androidx.paging.cachedIn

import co.cytadex.base.BaseViewModel

import androidx.lifecycle.viewModelScope
import app.editorial.component.ComponentConductor
import app.editorial.component.VodEpisode
import com.jalvatec.kmp.editorial.data.model.enums.PageType
import app.editorial.component.ConductorUiState
import com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer
import com.jalvatec.kmp.editorial.domain.usecase.GetConductorByDateUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListFlowUseCase
import com.jalvatec.kmp.editorial.domain.usecase.PageContentUseCase
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.ui.state.PagingState
import co.cytadex.base.enum_.ViewStatus

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SpacePageViewModel(
    val spaceId: String,
    private val spaceUseCase: PageContentUseCase,
    private val componentsUseCase: EditorialRowTransformer,
    private val logicsUseCase: GetLogicListFlowUseCase,
    private val conductorBannerUseCase: GetConductorByDateUseCase,
) : BaseViewModel() {

    /**
     * Public and mutable, so code outside this class can also write the state; liveEventFlow
     * exposes the same state read-only.
     */
    val liveEventState: MutableStateFlow<SpacePageViewState> =
        MutableStateFlow(SpacePageViewState())
    val liveEventFlow: StateFlow<SpacePageViewState> = liveEventState.asStateFlow()

    private val pagingData: MutableStateFlow<PagingData<VodEpisode>> =
        MutableStateFlow(PagingData.empty())

    /**
     * With SharingStarted.Lazily, pagingData is only collected once the first subscriber arrives,
     * and it stays collected for the life of viewModelScope; until then it holds the empty initial
     * value.
     */
    val pagingDataFlow = pagingData.stateIn(
        viewModelScope,
        SharingStarted.Lazily, PagingData.empty()
    )

    private val paginationState = MutableStateFlow(PagingState.IDLE)
    val paginationStateFlow = paginationState.asStateFlow()
    /**
     * Keeps the running logic collection so that a later getLogics call can cancel it before
     * starting a new one.
     */
    private var logicsJob: Job? = null

    init {
        getPage()
    }

    /**
     * Public reload entry that runs the same path as init, for example a retry after a FAILED
     * state.
     */
    fun getConductorSpacePage() = getPage()

    //تابع جهت دریافت لیست کامپوننت ها
    private fun getPage() {
        // The loading flags are written before the request starts, so observers see LOADING until
        // the first result arrives.
        viewModelScope.launch {
            liveEventState.update {
                it.copy(
                    isLoading = true,
                    viewStatus = ViewStatus.LOADING,
                )
            }
            //reset logics data
            paginationClearState()
            // Every emission of the flow is handled on its own, and each one overwrites the state,
            // so the last result wins.
            spaceUseCase.loadPageContent(spaceId, PageType.VOD, null)
                .collect { result ->
                    result.fold(
                        onSuccess = {
                            val filtered = componentsUseCase.transformRows(
                                it.components ?: emptyList()
                            )
                            liveEventState.update { state ->
                                state.copy(
                                    isLoading = false,
                                    viewStatus = ViewStatus.SUCCESS,
                                    nameFa = it.nameFa,
                                    components = filtered,
                                    logicId = it.logicId,
                                    logicSectionTitle = it.logicSectionTitle
                                )
                            }
                            if (filtered.isEmpty()) {
                                // logicId was written in the update just above, and getLogics
                                // reads it from liveEventState.value.
                                getLogics()
                            }
                        },
                        onFailure = {
                            val exception =
                                it as? JalvatecException
                                    ?: JalvatecException(
                                        it.message.orEmpty(),
                                    )
                            liveEventState.update { state ->
                                state.copy(
                                    isLoading = false,
                                    viewStatus = ViewStatus.FAILED,
                                    message = exception.message,
                                    components = emptyList()
                                )
                            }
                        }
                    )
                }
        }
    }

    /**
     * Runs the row transformer again over the components already held, without a new request; when
     * components is null the state is left unchanged.
     */
    suspend fun filterExpiredComponent() {
        val components = liveEventState.value.components ?: return
        val filterdComponents = componentsUseCase.transformRows(components)
        liveEventState.update { state ->
            state.copy(components = filterdComponents)
        }
    }

    fun getConductorBannerByDate(componentId: String, conductorUiState: ConductorUiState) {
        viewModelScope.launch {
            //set loading to the banners state component UI
            liveEventState.update {
                // Works on a copy of the list, so the list held in the current state is not
                // changed in place. Example: if the conductor with a matching id is at index 2,
                // only element 2 is replaced with a copy whose bannersState is LOADING; if no
                // conductor matches, indexOfFirst returns -1 and the list stays as it was.
                var components = liveEventState.value.components?.toMutableList()
                components?.let {
                    val index = components.indexOfFirst { component ->
                        component is ComponentConductor && component.componentId == componentId
                    }
                    if (index != -1) {
                        (components[index] as? ComponentConductor)?.let { componentConductor ->
                            val newConductor =
                                componentConductor.copyWithConductorUiState(
                                    conductorUiState
                                        .copy(
                                            bannersState = ViewStatus.LOADING,
                                        )
                                )
                            components[index] = newConductor
                        }
                    }
                }
                // A null component list is stored as an empty list.
                it.copy(components = components ?: arrayListOf())
            }
            // The list is read after the loading update, so the use case gets the conductor in its
            // LOADING form.
            val components = liveEventState.value.components?.toMutableList()
                ?: mutableListOf()
            conductorBannerUseCase.invoke(
                ArrayList(components),
                componentId,
                conductorUiState
            ).fold(
                onSuccess = { newComponents ->
                    liveEventState.update {
                        // On success, the returned list replaces the whole component list, not
                        // only the conductor that was requested.
                        it.copy(components = newComponents)
                    }
                },
                onFailure = {
                    val exception = it as? JalvatecException
                        ?: JalvatecException(it.message ?: "")
                }
            )
        }
    }

    private fun getLogics() {
        logicsJob?.cancel()
        logicsJob = viewModelScope.launch {
            // When logicId is null, nothing is collected; any earlier collection has already been
            // cancelled above.
            val logicKey = liveEventState.value.logicId ?: return@launch
            // cachedIn ties the paging cache to this collection. Each call cancels the previous one
            // and starts a new collection that overwrites pagingData with every page emission.
            logicsUseCase.invoke(logicKey).cachedIn(this).collect { pagingLogics ->
                pagingData.value = pagingLogics
            }
        }
    }

//Pagination handlers

    private fun paginationClearState() {
        viewModelScope.launch {
            // Emits an empty PagingData so that logic pages from an earlier load are cleared; this
            // runs in its own coroutine, so getPage does not wait for it.
            pagingData.emit(PagingData.empty())
        }
    }

    /**
     * The only place paginationState is written, so the paging status changes only when a caller
     * sets it.
     */
    fun setPaginationState(newState: PagingState) {
        paginationState.value = newState
    }
}
