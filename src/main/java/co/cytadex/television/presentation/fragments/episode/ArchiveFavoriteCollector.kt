/*
 * Turns each value from the favorite flow into callback calls. It always clears loading first. A
 * TwResponse.Failed goes to onFailed with its message, and any other value goes to onSuccess.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.FlowCollector
import co.cytadex.networking.response.TwResponse

class ArchiveFavoriteCollector<T>(private val back: NewBaseViewModel.CallBack<T>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        back.onLoading(false, ViewStatus.LOADING)
        // Only a Failed response takes the failure path. A Success wrapper or a null value is
        // passed to onSuccess unchanged.
        if (value is TwResponse.Failed<*>) {
            back.onFailed(value.message, ViewStatus.FAILED)
        } else {
            back.onSuccess(value, ViewStatus.SUCCESS)
        }
    }
}
