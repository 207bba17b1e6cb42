/*
 * Runs the add request for one nid as a flow and routes its outcome to three callbacks built for
 * the view model. Loading is switched on before collecting and off again on each emitted response
 * or thrown error. A Resource.Failed then goes to onFailed with its message, and any other
 * response goes to onSuccess.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.CallBackFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import resource.Resource

/**
 * Adds a pushe for [nid] and reports loading, success and failure through the callbacks.
 */
internal class AddPusheExecute(private val viewModel: ProductViewModel, private val nid: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val callbacks = CallBackFactory.create<Resource<Boolean>>(Unit).apply {
            onLoading = AddPusheLoadingCallback(viewModel)
            onSuccess = AddPusheSuccessCallback(viewModel)
            onFailed = AddPusheFailureCallback(viewModel)
        }
        callbacks.doBefore.invoke()
        callbacks.onLoading.invoke(true, ViewStatus.LOADING)
        viewModel.pusheRepository.addPushe(nid)
            .onCompletion {
                callbacks.doAfter.invoke()
            }.catch {
                callbacks.onLoading.invoke(false, ViewStatus.LOADING)
                // A thrown error carries no message here, so onFailed receives an empty string.
                callbacks.onFailed.invoke("", ViewStatus.FAILED)
            }
            .collect { response ->
                callbacks.onLoading.invoke(false, ViewStatus.LOADING)
                if (response is Resource.Failed<*>)
                    callbacks.onFailed.invoke(response.message, ViewStatus.FAILED)
                else
                    callbacks.onSuccess.invoke(response, ViewStatus.SUCCESS)
            }

    }
}
