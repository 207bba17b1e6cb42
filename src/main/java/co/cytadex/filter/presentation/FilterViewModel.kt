/*
 * Holds the filter screen's state in one StateFlow and changes it through four use cases.
 * getConfig loads a configuration for a list of items and feeds loading, success and failure
 * results into that state through a callback object. It also records the items, so getLastConfig
 * can repeat the same request later. activationItem and clearFilter take the current data, pass it
 * to their use case, and write back the result.
 */
package co.cytadex.filter.presentation

import androidx.lifecycle.viewModelScope
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.filter.presentation.state.FilterConfigViewState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.FilterItem
import model.FilterState
import net.jalvatec.common.dispatchers.TWDispatchers
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import resource.Resource
import usecase.ActivationUseCase
import usecase.ClearFilterUseCase
import usecase.FilterUseCase
import usecase.GetConfigUseCase

class FilterViewModel(
    val getConfigUseCase: GetConfigUseCase,
    val clearFilterUseCase: ClearFilterUseCase,
    val activationUseCase: ActivationUseCase,
    val filterUseCase: FilterUseCase
) : NewBaseViewModel() {

    /**
     * Only this class writes the mutable flow; observers get the read-only view exposed as state.
     */
    private val mutableState: MutableStateFlow<FilterConfigViewState> = MutableStateFlow(
        FilterConfigViewState()
    )
    val state = mutableState.asStateFlow()

    // Reloads the config with the items of the last request.
    fun getLastConfig() {
        // This throws if getConfig has not run yet, because lastConfigItems is lateinit and still
        // unset.
        lastConfigItems.let { lastConfigItems ->
            viewModelScope.launch {
                getConfig(lastConfigItems)
            }
        }
    }

    suspend fun activationItem(item: FilterItem<*>) {
        // The use case receives a snapshot of the data. A getConfig success that lands before the
        // update can be overwritten by this older result.
        val updatedData = activationUseCase.invoke(state.value.data, item)
        mutableState.update {
            it.copy(
                data = updatedData
            )
        }
    }

    suspend fun clearFilter() {
        // This is a suspend function, so the caller must supply the coroutine.
        val updatedData = clearFilterUseCase.invoke(state.value.data)
        mutableState.update {
            it.copy(
                data = updatedData
            )
        }
    }

    fun getConfig(items: List<FilterItem<*>>) {
        // The items are stored before the launch, so getLastConfig repeats this request even if it
        // is still running or later fails.
        this.lastConfigItems = items
        // The dispatcher is looked up from Koin by the TWDispatchers.Default qualifier on every
        // call.
        viewModelScope.launch(KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.Default))) {
            NewBaseViewModel.CallBack<Boolean, FilterState, String>().apply {
                onLoading = { isLoading, viewStatus ->
                    mutableState.update {
                        it.copy(
                            isLoading = isLoading,
                            status = viewStatus
                        )
                    }
                }
                onSuccess = { data, viewStatus ->
                    mutableState.update {
                        it.copy(
                            data = data,
                            status = viewStatus
                        )
                    }
                }
                onFailed = { message, viewStatus ->
                    mutableState.update {
                        it.copy(
                            status = viewStatus,
                            message = message
                        )
                    }
                }
            }.let { callBackFactory ->
                callBackFactory.doBefore.invoke()
                callBackFactory.onLoading.invoke(true, ViewStatus.LOADING)
                // onCompleted runs when collection ends, whether the flow finishes normally or
                // with an error.
                getConfigUseCase.invoke(items).onCompletion {
                    callBackFactory.onCompleted.invoke()
                }.collect {
                    when (it) {
                        is Resource.Success -> {
                            // This sets status to LOADING; the next call replaces it with SUCCESS.
                            callBackFactory.onLoading.invoke(false, ViewStatus.LOADING)
                            callBackFactory.onSuccess.invoke(it.data, ViewStatus.SUCCESS)
                        }

                        is Resource.Failed -> {
                            callBackFactory.onLoading.invoke(false, ViewStatus.LOADING)
                            callBackFactory.onError.invoke(
                                it.error,
                                it.message,
                                ViewStatus.FAILED
                            )
                            // Only status and message change on failure, so data from an earlier
                            // success stays in the state.
                            callBackFactory.onFailed.invoke(it.message, ViewStatus.FAILED)
                        }
                    }
                }
            }
        }
    }

    /**
     * This is set only by getConfig.
     */
    lateinit var lastConfigItems: List<FilterItem<*>>
}
