/*
 * Failure step that clears the callback's loading flag, then reports FAILED with an empty message.
 */
package co.cytadex.product.presentation

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus

internal suspend fun gishehFailure(back: NewBaseViewModel.CallBack<*>) {
    back.onLoading(false, ViewStatus.LOADING)
    back.onFailed("", ViewStatus.FAILED)
}
