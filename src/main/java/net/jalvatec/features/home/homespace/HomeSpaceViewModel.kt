/*
 * Loads the editorial content of one named space and publishes it to the UI as a read-only state
 * flow. On construction the view model stores the space name with an initial status and then
 * starts a fetch. getSpace cancels any earlier fetch, runs a new one on a dispatcher obtained from
 * Koin, and turns each repository emission into a state change through a callback object: loading
 * flags, a success update with filtered components and menus, or a failure message.
 * filterExpiredComponent can later re-run the component filter over the components already held in
 * state.
 */
package net.jalvatec.features.home.homespace

import androidx.compose.foundation.layout.f0
import androidx.compose.foundation.lazy.f
import androidx.lifecycle.viewModelScope
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import filter.ComponentFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.EditorialContent
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.domain.models.SpaceMenu
import org.koin.java.KoinJavaComponent
import repository.SpaceRepository
import resource.Resource
import state.updateState

class HomeSpaceViewModel(
    spaceName: String,
    private val spaceRepository: SpaceRepository,
    private val componentFilter: ComponentFilter
) : NewBaseViewModel() {

    private val uiState = MutableStateFlow(HomeSpaceState())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Keeps the running fetch so that the next getSpace call can cancel it before starting
     * another.
     */
    private var spaceJob: Job? = null

    /**
     * The order matters because getSpace reads the space name from uiState.value, so the name must
     * be stored first.
     */
    init {
        updateSpaceName(spaceName)
        getSpace()
    }

    private fun updateSpaceName(spaceName: String) {
        uiState.updateState {
            copy(
                viewStatus = ViewStatus.INITIAL,
                spaceName = spaceName
            )
        }
    }

    /**
     * Does nothing while components is null; an empty list still passes through the filter. The
     * filtered list replaces the current components and leaves every other field as it is.
     */
    suspend fun filterExpiredComponent() {
        uiState.value.components?.let {
            val filteredComponents = componentFilter.filter(it)
            uiState.update { state -> state.copy(components = filteredComponents) }
        }
    }

    fun getSpace() {
        spaceJob?.cancel()
        viewModelScope.launch {
            spaceJob = viewModelScope.launch(
                KoinJavaComponent.get<CoroutineDispatcher>(
                    CoroutineDispatcher::class.java,
                    f.f(TWDispatchers.Default)
                )
            ) {
                val callBack = NewBaseViewModel.CallBack<EditorialContent?>().apply {
                    onLoading = { isLoading, status ->
                        uiState.updateState {
                            copy(
                                isLoading = isLoading,
                                viewStatus = status
                            )
                        }
                    }
                    // The content's menus are copied into a new list and a blank SpaceMenu is
                    // inserted at index 0, so two menus from the server become three with the
                    // blank one first. Null content still yields a list holding only the blank
                    // entry.
                    success = { editorialContent, status ->
                        val spaceMenus = arrayListOf<SpaceMenu>()
                        editorialContent?.spaceMenus?.let { spaceMenus.addAll(it) }

                        // Empty entry placed first in the menu list
                        spaceMenus.add(
                            0, SpaceMenu(null, "", "")
                        )

                        this@launch.launch {
                            // Filtering runs in a child coroutine of the fetch job, so cancelling
                            // spaceJob also drops an update that is still pending.
                            val filteredComponents =
                                componentFilter.filter(editorialContent?.components ?: emptyList())

                            // isMovieSeries is true only when the constructor's name is exactly
                            // "MovieSeries".
                            uiState.updateState {
                                copy(
                                    viewStatus = status,
                                    title = editorialContent?.title,
                                    subtitle = editorialContent?.subtitle,
                                    banners = editorialContent?.banners,
                                    components = filteredComponents,
                                    spaceMenus = spaceMenus,
                                    isMovieSeries = spaceName == "MovieSeries",
                                )
                            }
                        }
                    }
                    failure = { message, viewStatus ->
                        uiState.updateState {
                            copy(
                                viewStatus = viewStatus,
                                message = message
                            )
                        }
                    }
                }
                callBack.doBefore()
                callBack.onLoading(true, ViewStatus.LOADING)
                // onCompletion runs doAfter whether the flow finishes normally, fails or is
                // cancelled. Emissions other than Success or Failed are ignored.
                spaceRepository
                    .getSpace(uiState.value.spaceName)
                    .onCompletion { callBack.doAfter() }
                    .collect { resource ->
                        if (resource is Resource.Success) {
                            // Loading is switched off here while the status stays LOADING; the
                            // success or failure callback then sets the final status.
                            callBack.onLoading(false, ViewStatus.LOADING)
                            callBack.onSuccess(resource.data, ViewStatus.SUCCESS)
                        } else if (resource is Resource.Failed) {
                            callBack.onLoading(false, ViewStatus.LOADING)
                            // The same FAILED status is passed to both calls below.
                            val status = ViewStatus.FAILED
                            f0.a(resource.error, callBack.errorHandler, resource.message, status)
                            callBack.onFailed(resource.message, status)
                        }
                    }
            }
        }
    }
}
