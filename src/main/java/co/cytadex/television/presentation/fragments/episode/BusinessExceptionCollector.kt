/*
 * Shows each value that the flow emits as an error on the episode fragment's player. The error
 * uses the retry style or the message style, chosen from the exception.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.player.exception.BusinessException
import com.jalvatec.player.core.error.ErrorState
import kotlinx.coroutines.flow.FlowCollector

internal class BusinessExceptionCollector<T>(private val fragment: EpisodeFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a BusinessException throws here.
        val exception = value as BusinessException
        val errorState = if (exception.isRetry) ErrorState.RETRY else ErrorState.MESSAGE
        // The message must be non-null because it is read as a string resource id.
        fragment.binding.player.showError(fragment.getString(exception.message!!), errorState)
    }
}
