/*
 * Loads the kids space page and exposes it as state for the screen. getPage runs from init and
 * from refresh: it requests the content for pageId with an age limit and publishes the result
 * through pageStateFlow. getLogics streams the paged items of the page's logic list into
 * pagingDataFlow, using the logicId saved by a successful page load, so it does nothing before
 * one. setPaginationState only stores the status the screen reports.
 */
package com.jalvatec.kmp.editorial.presentation.kidsspace

import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.config3.AppConfigDefaults
import app.editorial.component.VodEpisode
import androidx.lifecycle.viewModelScope
import app.serializer.DataCodec
import com.jalvatec.kmp.editorial.data.model.enums.PageType
import com.jalvatec.kmp.editorial.domain.usecase.ComponentConverterUseCase
import com.jalvatec.kmp.editorial.domain.usecase.ComponentFilterUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListFlowUseCase
import com.jalvatec.kmp.editorial.domain.usecase.PageContentUseCase
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlManager
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.ui.state.PagingState
import co.cytadex.base.BaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class KidsSpacePageViewModel(
    val pageId: String,
    private val getPageUseCase: PageContentUseCase,
    private val mapComponentsUseCase: ComponentConverterUseCase,
    private val filterExpiredComponentsUseCase: ComponentFilterUseCase,
    private val getLogicUseCase: GetLogicListFlowUseCase,
    private val parentalControlManager: ParentalControlManager,
    private val settingsRepository: DataCodec
) : BaseViewModel() {

    private val scope get() = viewModelScope

    val pageState = MutableStateFlow(KidsSpacePageViewState())
    val pageStateFlow = pageState.asStateFlow()

    private val pagingDataState = MutableStateFlow<PagingData<VodEpisode>>(PagingData.empty())
    /**
     * Lazily starts sharing on the first collector and keeps the latest PagingData until the view
     * model scope ends, starting from an empty value.
     */
    val pagingDataFlow = pagingDataState.stateIn(scope, SharingStarted.Lazily, PagingData.empty())

    private val paginationState = MutableStateFlow(PagingState.IDLE)
    val paginationStateFlow = paginationState.asStateFlow()

    init {
        getPage()
    }

    /**
     * Replaces the components with the filtered list; while components are still null, before any
     * load has finished, the state is left unchanged.
     */
    suspend fun filterExpiredComponent() {
        pageState.value.components?.let { comps ->
            val newComps = filterExpiredComponentsUseCase.applyFilter(comps)
            pageState.update { it.copy(components = newComps) }
        }
    }

    /**
     * Holds the running logic collection, so a new getLogics call cancels the previous one instead
     * of leaving two collectors writing pagingDataState.
     */
    private var logicsJob: Job? = null

    fun getLogics() {
        logicsJob?.cancel()
        logicsJob = scope.launch {
            val logicId = pageState.value.logicId ?: return@launch

            // cachedIn(this) ties the paging cache to this job's coroutine, so cancelling
            // logicsJob also drops the cache.
            getLogicUseCase(logicId)
                .cachedIn(this)
                .collect {
                    pagingDataState.value = it
                }
        }
    }

    fun getPage() {
        scope.launch {
            pageState.update {
                it.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
            }

            // Runs as its own coroutine, so clearing the old items does not hold up the age lookup
            // and page request below.
            scope.launch { pagingDataState.value = PagingData.empty() }

            // With kids mode on, the parental end age replaces the configured default age.
            val defaultAge = settingsRepository.countItems(AppConfigDefaults.kidsAgeLimit).toInt()
            // For example, with kids mode on and an end age of 7, the page is requested for 7
            // whatever the configured default is.
            val endAge = if (parentalControlManager.isKidsModeEnabled()) {
                parentalControlManager.getEndAge().toInt()
            } else defaultAge

            getPageUseCase.loadPageContent(pageId, pageType = PageType.KIDS, endAge).distinctUntilChanged()
                .collect { result ->
                    val pageEntity = result.getOrElse { error ->
                        val exception = error as? JalvatecException
                            ?: JalvatecException(errorMessage = error.message.orEmpty())

                        // A failure clears the components but keeps collecting; return@collect
                        // ends only this emission, so a later successful result still replaces the
                        // error state.
                        pageState.update {
                            it.copy(
                                isLoading = false,
                                viewStatus = ViewStatus.FAILED,
                                message = exception.message,
                                components = emptyList()
                            )
                        }

                        return@collect
                    }

                    val kidsComponents = mapComponentsUseCase.convertComponents(pageEntity.components.orEmpty())

                    pageState.update {
                        it.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.SUCCESS,
                            nameFa = pageEntity.nameFa,
                            components = kidsComponents,
                            logicId = pageEntity.logicId,
                            logicSectionTitle = pageEntity.logicSectionTitle
                        )
                    }

                    // A page without components falls back to the logic list at once; this path
                    // leaves logicsRequested unset, so a later fetchNextPageData still calls
                    // getLogics and restarts the collection.
                    if (kidsComponents.isEmpty()) {
                        getLogics()
                    }
                }
        }
    }

    /** A pull or the retry: the page is loaded again, and its logic list with it. */
    fun refresh() {
        // Cleared before reloading so the logic list can be requested again once the new page
        // arrives.
        logicsRequested = false
        getPage()
    }

    private var logicsRequested = false

    /** The end of the rows reached: the page's logic list (its paged items) is loaded once. */
    fun fetchNextPageData() {
        // Only refresh resets this flag, so repeated end-of-list signals do not restart the
        // collection.
        if (logicsRequested) return
        logicsRequested = true
        getLogics()
    }

    fun setPaginationState(state: PagingState) {
        paginationState.value = state
    }

}
