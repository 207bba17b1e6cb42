/*
 * Maps an IOException to an emitted true value; any other throwable is rethrown.
 */
package co.cytadex.shorts.presentation

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Boolean>.onSwipeOnboardingError(e: Throwable) {
    when (e) {
        is IOException -> emit(true)
        else -> throw e
    }
}
