/*
 * Ends a like request by running the callback's doAfter step.
 */
package co.cytadex.product.presentation

import co.cytadex.base.NewBaseViewModel

internal fun likeCompletion(callBack: NewBaseViewModel.CallBack<*>) {
    callBack.doAfter()
}
