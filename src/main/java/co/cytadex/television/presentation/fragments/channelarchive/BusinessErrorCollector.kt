/*
 * Collects a flow of business errors and shows each one in the archive fragment's error view,
 * choosing either a retry state or a plain message state.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.player.exception.BusinessException
import com.jalvatec.player.core.error.ErrorState
import kotlinx.coroutines.flow.FlowCollector

class BusinessErrorCollector<T>(
    private val fragment: ChannelArchiveFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a BusinessException; any other type throws a
        // ClassCastException here.
        val errorMessage = value as BusinessException
        val errorState = when {
            errorMessage.isRetry -> ErrorState.RETRY
            else -> ErrorState.MESSAGE
        }
        with(fragment) {
            // The exception's message is passed to getString, so it holds a string resource id
            // rather than text.
            binding.errorView.showError(getString(errorMessage.message), errorState)
        }
    }
}
