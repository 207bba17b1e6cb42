/*
 * Turns each Result emitted by the close-other-sessions flow into a new SessionViewState on the
 * view model's mutableState, always clearing isLoading. A success sets SUCCESS and isClosed =
 * true, and a JalvatecException failure copies its errorMessage. Any other throwable is wrapped in
 * a JalvatecException built from its message, or an empty string when it has none, so every
 * failure reaches the fragment through the same errorMessage field.
 */
package co.cytadex.profile.presentation.fragments.session

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.session.data.model.close.Close
import kotlinx.coroutines.flow.FlowCollector

internal class CloseSessionCollector(private val model: SessionViewModel) : FlowCollector<Result<Close>>{
    override suspend fun emit(value: Result<Close>) {

        val throwable = value.exceptionOrNull()

        if (throwable == null) {

            val response = value.getOrNull()!!

            // Each branch copies the current state, so sessionList and message keep their earlier
            // values.
            model.mutableState.value = model.mutableState.value
                .copy(
                    isLoading = false,
                    viewStatus = ViewStatus.SUCCESS,
                    isClosed = true
                )

        } else if (throwable is JalvatecException) {
            model.mutableState.value = model.mutableState.value
                .copy(
                    isLoading = false,
                    viewStatus = ViewStatus.FAILED,
                    message = throwable.errorMessage
                )
        } else {
            // Wrapping gives plain exceptions the same errorMessage handling as JalvatecException.
            model.mutableState.value = model.mutableState.value
                .copy(
                    isLoading = false,
                    viewStatus = ViewStatus.FAILED,
                    message = JalvatecException(throwable.message.orEmpty()).errorMessage
                )
        }
    }
}
