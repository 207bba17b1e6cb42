/*
 * Completion step that only runs the given callback's doAfter hook.
 */
package co.cytadex.product.presentation

import co.cytadex.base.NewBaseViewModel

internal suspend fun gishehCompletion(back: NewBaseViewModel.CallBack<*>) {
    back.doAfter()
}
