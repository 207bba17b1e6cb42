package co.cytadex.channel.presentation.viewmodel

import co.cytadex.base.NewBaseViewModel

/**
 * Makes the handler set that the view models' request helpers fill in; the argument (the caller's
 * scope, or Unit) is not read.
 */
object CallBackFactory {
    fun <R> create(owner: Any?): NewBaseViewModel.CallBack<R> = NewBaseViewModel.CallBack()

    fun <R> createCallBack(owner: Any?): NewBaseViewModel.CallBack<R> = create(owner)
}
