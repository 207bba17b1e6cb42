/*
 * Handles a failed like request by turning loading off, then reporting FAILED with an empty
 * message.
 */
package co.cytadex.product.presentation

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus

internal fun likeError(callBack: NewBaseViewModel.CallBack<*>) {
    callBack.onLoading(false, ViewStatus.LOADING)
    callBack.onFailed("", ViewStatus.FAILED)
}
