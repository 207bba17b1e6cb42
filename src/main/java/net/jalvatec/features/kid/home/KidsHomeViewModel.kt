/*
 * Loads one kids editorial by id as soon as the view model is created and mirrors the request in a
 * single state flow. getKidsEditorial wires CallBack lambdas that each copy the current state with
 * new fields, then collects the use case's flow and routes each Success or Failed resource to
 * them.
 */
package net.jalvatec.features.kid.home

import androidx.lifecycle.viewModelScope
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import editorial.EditorialContent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.domain.models.SpaceMenu
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import resource.Resource
import state.updateState
import usecase.GetKidsSpaceUseCase

/**
 * ViewModel for the kids home page.
 * Loads the kids editorial and exposes its state via [uiStateFlow].
 */
class KidsHomeViewModel(
    private val editorialId: String,
    private val repository: GetKidsSpaceUseCase
) : NewBaseViewModel() {

    /**
     * Starts from the no-argument value; every change goes through updateState with copy, so
     * fields a callback does not name keep their last values.
     */
    private val _gishehState = MutableStateFlow(GetGishehUseCase())
    val uiStateFlow: StateFlow<GetGishehUseCase> = _gishehState.asStateFlow()

    init {
        // Start loading immediately on launch
        getKidsEditorial()
    }

    /**
     * Fetches the kids editorial on the default dispatcher and reports the request's lifecycle
     * through a [NewBaseViewModel.CallBack].
     *
     * Callbacks:
     * - onLoading: Updates loading flag and view status in state.
     * - onSuccess: Puts the fetched items and space menus (with an empty menu first) in state.
     * - onError: Updates error status and message in state.
     */
    fun getKidsEditorial() {
        // The outer coroutine only starts the inner one, a separate child of viewModelScope
        // running on the dispatcher Koin resolves under the TWDispatchers.Default qualifier; both
        // end when the scope is cleared.
        viewModelScope.launch {
            viewModelScope.launch(
                KoinJavaComponent.get<CoroutineDispatcher>(
                    CoroutineDispatcher::class.java,
                    named(TWDispatchers.Default)
                )
            ) {
                val callBack = NewBaseViewModel.CallBack<EditorialContent>()

                callBack.onLoading = { isLoading, status ->
                    _gishehState.updateState { copy(isLoading = isLoading, status = status) }
                }

                // The fetched menus are copied first and a blank SpaceMenu is then inserted at
                // index 0, so three fetched menus give four entries, and null data gives only the
                // blank entry with items null.
                callBack.onSuccess = { data, status ->
                    val callBackData = arrayListOf<SpaceMenu>()
                    callBackData.addAll(data?.spaceMenus ?: emptyList())
                    callBackData.add(0, SpaceMenu(null, "", ""))
                    _gishehState.updateState {
                        copy(
                            status = status,
                            items = data?.items,
                            spaceMenus = callBackData
                        )
                    }
                }

                callBack.onFailed = { message, status ->
                    _gishehState.updateState { copy(status = status, showMessage = message) }
                }

                callBack.doBefore()
                // isLoading stays true until a Success or Failed resource arrives, because any
                // other resource falls to the empty else branch.
                callBack.onLoading(true, ViewStatus.LOADING)
                // doAfter runs whenever the flow ends, whether it completes, throws or is
                // cancelled.
                repository.invoke(editorialId).onCompletion {
                    callBack.doAfter()
                }.collect { resource ->
                    when (resource) {
                        is Resource.Success -> {
                            // The LOADING status sent here is replaced at once by SUCCESS in the
                            // next call.
                            callBack.onLoading(false, ViewStatus.LOADING)
                            callBack.onSuccess(resource.data, ViewStatus.SUCCESS)
                        }

                        is Resource.Failed -> {
                            callBack.onLoading(false, ViewStatus.LOADING)
                            // Does nothing unless onFailedWithCode was assigned, which this method
                            // never does, so only onFailed changes the state.
                            callBack.onFailedWithCode?.invoke(
                                resource.code, resource.message, ViewStatus.FAILED
                            )
                            callBack.onFailed(resource.message, ViewStatus.FAILED)
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
