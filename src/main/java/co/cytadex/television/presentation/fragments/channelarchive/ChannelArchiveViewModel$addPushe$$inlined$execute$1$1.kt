/*
 * Runs the callback's doAfter hook once the AddPusheExecute flow completes, whether it succeeded
 * or failed.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.NewBaseViewModel

class AddPusheOnCompletion(
    private val callBack: NewBaseViewModel.CallBack<*>,
) {
    suspend operator fun invoke(){
        callBack.doAfter.invoke()
    }
}
