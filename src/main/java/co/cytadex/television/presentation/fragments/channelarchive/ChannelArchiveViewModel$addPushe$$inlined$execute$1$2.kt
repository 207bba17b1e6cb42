/*
 * Error step of the AddPusheExecute flow: it clears loading, then reports FAILED, always with an
 * empty message whatever the throwable holds.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus

class AddPusheOnError(
    private val callBack: NewBaseViewModel.CallBack<*>,
) {
    suspend operator fun invoke(throwable: Throwable){
        callBack.onLoading(false, ViewStatus.LOADING)
        callBack.onFailed("",ViewStatus.FAILED)
    }
}
