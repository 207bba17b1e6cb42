/*
 * Adapts a Coil request listener to two optional no-argument callbacks: the error callback runs on
 * failure and the success callback runs on success.
 */
package co.cytadex.image

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class ActionListener(
    private val errorCallback: (() -> Unit)?,
    private val successCallback: (() -> Unit)?
) : ImageRequest.Listener {

    /**
     * A cancelled request invokes neither callback.
     */
    override fun onCancel(request: ImageRequest) {}

    override fun onError(request: ImageRequest, result: ErrorResult) {
        errorCallback?.invoke()
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        successCallback?.invoke()
    }

}
