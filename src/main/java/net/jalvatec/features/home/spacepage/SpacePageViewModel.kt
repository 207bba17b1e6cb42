/*
 * Loads one page of editorial content by its English page name as soon as the view model is
 * created, and exposes the result as a read-only SpacePageState flow. The load runs on a
 * dispatcher resolved from Koin and collects a Resource flow from GetPageUseCase. A CallBack
 * object turns each emission into state updates for loading, success or failure. Components pass
 * through ComponentFilter both on load and whenever filterExpiredComponent is called again.
 */
package net.jalvatec.features.home.spacepage

import androidx.lifecycle.viewModelScope
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import resource.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.EditorialContent
import net.jalvatec.common.dispatchers.TWDispatchers
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import usecase.ComponentFilter
import usecase.GetPageUseCase
import state.updateState

internal class SpacePageViewModel(
    private val pageNameEN : String,
    private val pageRepository: GetPageUseCase,
    private val componentFilter: ComponentFilter
) : NewBaseViewModel() {

    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val mutableState = MutableStateFlow(SpacePageState())
    val state: StateFlow<SpacePageState> = mutableState.asStateFlow()

    init {
        // Loading starts during construction, so each instance serves one fixed page name.
        getPage(pageNameEN)
    }

    private fun getPage(pageNameEN: String) {
        viewModelScope.launch {
            // The inner launch carries the dispatcher registered under the TWDispatchers.Default
            // qualifier, and the outer launch does nothing else.
            viewModelScope.launch(
                KoinJavaComponent.get<CoroutineDispatcher>(
                    CoroutineDispatcher::class.java,
                    named(TWDispatchers.Default)
                )
            ) {
                val callBackViewModel = NewBaseViewModel.CallBack<EditorialContent>()

                callBackViewModel.onLoading = { isLoading, viewStatus ->
                    mutableState.updateState {
                        copy(isLoading = isLoading, viewStatus = viewStatus)
                    }
                }
                // Filtering runs in a fresh viewModelScope coroutine, so this state update can
                // land after collection has moved on.
                callBackViewModel.onSuccess = { editorialContent, viewStatus ->
                    viewModelScope.launch {
                        // A null result or null component list becomes an empty list, so the
                        // filter always receives a list.
                        val components = componentFilter(editorialContent?.components.orEmpty())
                        mutableState.updateState {
                            copy(
                                viewStatus = viewStatus,
                                title = editorialContent?.title,
                                components = components
                            )
                        }
                    }
                }

                callBackViewModel.onFailed = { message, viewStatus ->
                    mutableState.updateState {
                        copy(viewStatus = viewStatus, message = message)
                    }
                }
                callBackViewModel.doBefore.invoke()
                // The state shows loading before the first emission arrives.
                callBackViewModel.onLoading.invoke(true, ViewStatus.LOADING)
                pageRepository(pageNameEN)
                    .onCompletion { callBackViewModel.doAfter.invoke() }
                    .collect {
                        when (it) {
                            is Resource.Failed -> {
                                // Loading is cleared first, and the onFailed call below then sets
                                // the status to FAILED along with the message.
                                callBackViewModel.onLoading.invoke(false, ViewStatus.LOADING)
                                callBackViewModel.onFailedWithCode(
                                    it.exception,
                                    it.message,
                                    ViewStatus.FAILED
                                )
                                callBackViewModel.onFailed.invoke(it.message, ViewStatus.FAILED)
                            }
                            is Resource.Success -> {
                                // Loading is cleared before onSuccess sets SUCCESS, title and the
                                // filtered components.
                                callBackViewModel.onLoading.invoke(false, ViewStatus.LOADING)
                                callBackViewModel.onSuccess.invoke(it.data, ViewStatus.SUCCESS)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Re-runs the filter over the components already in state; nothing happens while they are
     * still null.
     */
    suspend fun filterExpiredComponent(){
        state.value.components?.let {
            componentFilter(it).also { filteredComponent ->
                mutableState.update { oldState->
                    oldState.copy(components = filteredComponent)
                }
            }
        }

    }
}
