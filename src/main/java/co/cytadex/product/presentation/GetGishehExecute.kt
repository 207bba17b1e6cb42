package co.cytadex.product.presentation

import state.updateState
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.CallBackFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import resource.Resource

suspend fun ProductViewModel.getGishehExecute(
    scope: CoroutineScope,
    nid: Int
) = scope.apply {
    val getGisheh = CallBackFactory.create(Unit).apply {
        onLoading = { _, viewStatus ->
            gishehState.updateState { copy(viewStatus = viewStatus) }
        }
        onSuccess = { data, viewStatus ->
            data?.data()?.body?.let { body ->
                gishehState.updateState {
                    copy(
                        viewStatus = viewStatus,
                        status = body.status,
                        token = body.token,
                        validityTime = body.validityTime
                    )
                }
            } ?: gishehState.updateState { copy(viewStatus = viewStatus) }
        }
        onFailed = { message, viewStatus ->
            gishehState.updateState { copy(viewStatus = viewStatus, message = message) }
        }
        doBefore()
        onLoading(true, ViewStatus.LOADING)
    }

    // onCompletion sits before catch, so it sees upstream errors too and doAfter runs once
    // whether the flow ends normally or throws.
    gishehRepository.getGisheh(nid = nid).onCompletion {
        getGisheh.doAfter()
    }.catch {
        getGisheh.onLoading(false, ViewStatus.LOADING)
        // An upstream exception has no message of its own, so failure is reported with an empty
        // string.
        getGisheh.onFailed("", ViewStatus.FAILED)
    }.collect { response ->
        getGisheh.onLoading(false, ViewStatus.LOADING)
        // Any response other than Resource.Failed is treated as success; a null body updates only
        // the view status.
        when (response) {
            is Resource.Failed -> getGisheh.onFailed(response.message, ViewStatus.FAILED)
            else -> getGisheh.onSuccess(response, ViewStatus.SUCCESS)
        }
    }
}
