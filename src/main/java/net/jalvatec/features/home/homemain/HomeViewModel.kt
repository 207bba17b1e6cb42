/*
 * Loads the home screen content through GetHomeUseCase and exposes it to the UI as a single
 * HomeState flow. Construction starts the first load, and refresh starts another. Each load
 * collects the use case's Resource stream and passes it through CallBack handlers that write
 * loading, success or failure into the shared state. Body components are run through
 * ComponentFilter before they are stored.
 */
package net.jalvatec.features.home.homemain

import androidx.lifecycle.viewModelScope
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import domain.ComponentFilter
import domain.GetHomeUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.HomeContent
import net.jalvatec.common.dispatchers.TWDispatchers
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import resource.Resource

class HomeViewModel(
    private val homeRepository: GetHomeUseCase,
    private val componentFilter: ComponentFilter
) : NewBaseViewModel() {

    /**
     * Every handler changes the state with update and copy, so any field a handler does not name
     * keeps its previous value.
     */
    private val _state = MutableStateFlow(HomeState())
    val state: StateFlow<HomeState> = _state.asStateFlow()
    private val _reload = MutableSharedFlow<Unit>()
    /**
     * Refresh sets this to true, and it goes back to false when a load ends in success or failure.
     */
    private val isRefreshing = MutableStateFlow(false)
    private val isReloading = MutableStateFlow(false)

    init {
        fetchHome()
    }

    /**
     * This does nothing while components is null; after a successful load it is at least an empty
     * list.
     */
    suspend fun filterExpiredComponent() {
        _state.value.components?.let { components ->
            val filteredComponents = componentFilter.filter(components)

            _state.update {
                it.copy(
                    components = filteredComponents
                )
            }
        }
    }

    /**
     * Each call launches another request next to any request still running.
     */
    fun refresh() {
        isRefreshing.value = true
        fetchHome()
    }

    private fun fetchHome() {
        viewModelScope.launch {
            // The request runs on the injected default dispatcher.
            viewModelScope.launch(
                KoinJavaComponent.get<CoroutineDispatcher>(
                    CoroutineDispatcher::class.java,
                    named(TWDispatchers.Default)
                )
            ) {
                val callBack = NewBaseViewModel.CallBack<HomeContent>()
                callBack.onLoading = { isLoading, viewStatus ->
                    _state.update { it.copy(isLoading = isLoading, viewStatus = viewStatus) }
                }
                // Filtering runs in a new viewModelScope coroutine, so collection does not wait
                // for it.
                callBack.onSuccess = { data, viewStatus ->
                    viewModelScope.launch {
                        // Null data stores empty body, header and footer lists instead of keeping
                        // the previous ones.
                        val components = data?.components ?: emptyList()
                        val filteredComponents = componentFilter.filter(components)

                        _state.update {
                            it.copy(
                                components = filteredComponents,
                                headerComponents = data?.headerComponents ?: emptyList(),
                                footerComponents = data?.footerComponents ?: emptyList(),
                                viewStatus = viewStatus,
                            )
                        }
                        isRefreshing.value = false
                    }
                }

                callBack.onFailed = { error, viewStatus ->
                    _state.update { it.copy(message = error, viewStatus = viewStatus) }
                    isRefreshing.value = false
                }

                callBack.doBefore.invoke()
                callBack.onLoading.invoke(true, ViewStatus.LOADING)
                // onCompletion runs doAfter when the flow ends, whether normally, with an error or
                // by cancellation. Any emission that is neither Success nor Failed is ignored.
                homeRepository.invoke()
                    .onCompletion { callBack.doAfter.invoke() }
                    .collect {
                        if (it is Resource.Success) {
                            // isLoading drops before onSuccess writes, so for a short time the
                            // state holds isLoading false with viewStatus still LOADING, until the
                            // launched update sets SUCCESS.
                            callBack.onLoading.invoke(false, ViewStatus.LOADING)
                            callBack.onSuccess.invoke(it.data, ViewStatus.SUCCESS)
                        } else if (it is Resource.Failed) {
                            callBack.onLoading.invoke(false, ViewStatus.LOADING)
                            // A failure goes to both onFailedWithCode, with code and message, and
                            // onFailure, which stores only the message.
                            callBack.onFailedWithCode.invoke(it.code, it.message, ViewStatus.FAILED)
                            callBack.onFailed.invoke(it.message, ViewStatus.FAILED)
                        }
                    }
            }
        }
    }
}
