/*
 * Backs a VOD space screen: getSpace loads the page for the current space name, runs its rows
 * through the row transformer, prepends a placeholder menu and writes everything into one
 * SpaceViewState flow. When the space has no rows, or the list asks for more via
 * checkUpdateContent, the page's logic list is collected as paging data into a separate flow.
 * Conductor rows get their banners reloaded one component at a time by getConductorBannerByDate.
 * spaceJob and logicsJob track the running loads so a new space load cancels both.
 */
package com.jalvatec.kmp.editorial.presentation.homespace

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.lifecycle.viewModelScope
import app.editorial.component.ComponentConductor
import app.editorial.component.VodEpisode
import app.editorial.component.ConductorUiState
import app.editorial.component.SpaceMenu
import com.jalvatec.kmp.editorial.data.model.enums.PageType
import com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer
import com.jalvatec.kmp.editorial.domain.usecase.GetConductorByDateUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListFlowUseCase
import com.jalvatec.kmp.editorial.domain.usecase.PageContentLoader
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.ui.state.PagingState
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import co.cytadex.base.BaseViewModel

/**
 * spaceName is only read at construction, to seed the state before the first load.
 */
class HomeSpaceViewModel(
    spaceName: String,
    private val pageUseCase: PageContentLoader,
    private val filterUseCase: EditorialRowTransformer,
    private val logicsUseCase: GetLogicListFlowUseCase,
    private val conductorUseCase: GetConductorByDateUseCase,
) : BaseViewModel() {

    /**
     * The single source of screen state; every loader writes here through update, and uiStateFlow
     * is its read-only view.
     */
    val uiState = MutableStateFlow(SpaceViewState())
    val uiStateFlow = uiState.asStateFlow()
    private var spaceJob: Job? = null
    /**
     * A null value means the logic list has not been started for the current space;
     * checkUpdateContent relies on that, and getSpace resets it.
     */
    private var logicsJob: Job? = null

    /**
     * Holds the latest PagingData collected from the logic list; it is reset to empty at each
     * space load.
     */
    private val pagingDataState = MutableStateFlow<PagingData<VodEpisode>>(PagingData.empty())
    /**
     * Starts on the first collector and then stays active for the life of the viewModelScope.
     */
    val pagingDataFlow = pagingDataState.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        PagingData.empty()
    )

    private val paginationState = MutableStateFlow<PagingState>(PagingState.IDLE)
    val paginationStateFlow = paginationState.asStateFlow()

    fun setPaginationState(state: PagingState) {
        paginationState.value = state
    }

    /**
     * setSpaceName must run first because getSpace takes the slug from uiState.spaceName.
     */
    init {
        setSpaceName(spaceName)
        getSpace()
    }

    /**
     * Returns early when no rows are loaded; otherwise it replaces the rows with the transformer's
     * output, unless the rows changed while the transformer ran.
     */
    suspend fun filterExpiredComponent() {
        val data = uiState.value.components ?: return
        val filteredComponents = filterUseCase.transformRows(data)
        uiState.update { if (it.components === data) it.copy(components = filteredComponents) else it }
    }


    /**
     * Works in two steps: first it marks the matching conductor's banners as LOADING, then it
     * loads the banners and swaps in only that conductor.
     */
    fun getConductorBannerByDate(componentId: String, conductorUiState: ConductorUiState) {
        viewModelScope.launch {
            uiState.update {
                // If components is null, the state ends up with an empty list rather than null.
                // Example: rows [A, Conductor "x", B] with componentId "x" give index 1, which
                // gets a LOADING copy.
                val currentComponents = uiState.value.components?.toMutableList() ?: mutableListOf()
                val index = currentComponents.indexOfFirst { component ->
                    component is ComponentConductor && component.componentId == componentId
                }

                if (index != -1) {
                    val currentComponentConductor =
                        currentComponents[index] as ComponentConductor

                    val updatedComponent = currentComponentConductor.copyWithConductorUiState(
                        newConductorUiState = conductorUiState.copy(bannersState = ViewStatus.LOADING)
                    )

                    currentComponents[index] = updatedComponent
                }

                it.copy(components = currentComponents)
            }

            val currentComponents = uiState.value.components?.toMutableList() ?: mutableListOf()
            // The use case receives its own ArrayList copy of the current rows, not the list held
            // in state.
            conductorUseCase.invoke(ArrayList(currentComponents), componentId, conductorUiState)
                .onSuccess { update ->
                    val loaded = update.firstOrNull { c ->
                        c is ComponentConductor && c.componentId == componentId
                    }
                    // Only the conductor with the same id is replaced, inside the current state,
                    // so other row changes made meanwhile survive. If no matching conductor comes
                    // back, the rows stay unchanged.
                    uiState.update { currentState ->
                        currentState.copy(
                            components = currentState.components?.map { c ->
                                if (loaded != null && c is ComponentConductor && c.componentId == componentId) loaded else c
                            } ?: update
                        )
                    }
                }.onFailure { e ->
                    // The error is mapped but not reflected in the state
                    when (e) {
                        is JalvatecException -> e
                        else -> JalvatecException(e.message.orEmpty())
                    }
                }
        }
    }

    /** As the list nears its end: the page's paged logic list, once a space. */
    fun checkUpdateContent() {
        if (logicsJob == null) getLogics()
    }

    /**
     * The previous collection is cancelled first. When logicId is null the job still gets assigned
     * and finishes at once, so checkUpdateContent won't retry until getSpace clears it.
     */
    fun getLogics() {
        logicsJob?.cancel()
        logicsJob = viewModelScope.launch {
            val logicId = uiState.value.logicId ?: return@launch
            logicsUseCase.invoke(logicId = logicId)
                .cachedIn(viewModelScope)
                .collect { items ->
                    pagingDataState.value = items
                }
        }
    }

    fun getSpace() {
        spaceJob?.cancel()
        // Clearing logicsJob lets checkUpdateContent start the new space's logic list.
        logicsJob?.cancel()
        logicsJob = null
        spaceJob = viewModelScope.launch {
            uiState.update { it.copy(viewStatus = ViewStatus.LOADING, isLoading = true) }
            // This runs in its own coroutine, outside spaceJob, so cancelling spaceJob does not
            // cancel the reset.
            viewModelScope.launch { pagingDataState.value = PagingData.empty() }
            pageUseCase.loadPageContent(
                slug = uiState.value.spaceName,
                pageType = PageType.VOD,
                maxAge = null
            ).distinctUntilChanged().collect { result ->
                result.onSuccess { spaceData ->
                    val comps = filterUseCase.transformRows(spaceData.components ?: emptyList())
                    val menus = mutableListOf<SpaceMenu>().apply {
                        // Index 0 is always an empty placeholder menu
                        spaceData.allSpaceMenus?.let { addAll(it) }
                        // Inserted after addAll, so real menus shift to index 1 and up; two menus
                        // give a list of three.
                        add(0, SpaceMenu(null, "", ""))
                    }
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.SUCCESS,
                            nameFa = spaceData.nameFa,
                            nameEn = spaceData.nameEn,
                            pages = spaceData.pages,
                            components = comps,
                            spaceMenus =  menus,
                            isMovieSeries = uiState.value.spaceName == "MovieSeries",
                            logicId = spaceData.logicId,
                            logicSectionTitle = spaceData.logicSectionTitle
                        )
                    }
                    if (comps.isEmpty()) {
                        // With no rows to show, the logic list loads right away instead of waiting
                        // for the scroll trigger.
                        getLogics()
                    }
                }.onFailure { e ->
                    val ex = when (e) {
                        is JalvatecException -> e
                        else -> JalvatecException(e.message.orEmpty())
                    }

                    // On failure, rows become empty, but names, menus and logicId keep their
                    // previous values.
                    uiState.update {
                        it.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.FAILED,
                            message = ex.message,
                            components = emptyList()
                        )
                    }
                }
            }
        }
    }

    /**
     * This does not reload anything itself; a caller must call getSpace afterwards.
     */
    fun setSpaceName(spaceName: String){
        uiState.update{ it.copy(viewStatus = ViewStatus.INITIAL, spaceName = spaceName)}
    }
}
