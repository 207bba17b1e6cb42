/*
 * Turns each Result from the session-list flow into a new SessionViewState on the view model's
 * mutableState, always clearing isLoading. On success, the response's data replaces sessionList
 * and the status becomes SUCCESS. On failure, the status becomes FAILED and message is filled from
 * a JalvatecException's errorMessage. Any other throwable is first wrapped in a JalvatecException
 * built from its message.
 */
package co.cytadex.profile.presentation.fragments.session

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.session.data.model.list.SessionList
import kotlinx.coroutines.flow.FlowCollector

internal class SessionListCollector(private val model: SessionViewModel) : FlowCollector<Result<SessionList>>{
    override suspend fun emit(value: Result<SessionList>) {
        val throwable = value.exceptionOrNull()

        if (throwable == null) {

            val response = value.getOrNull()!!

            // If data is null or empty, the fragment shows its empty view instead of the list.
            model.mutableState.value = model.mutableState.value
                .copy(
                    isLoading = false,
                    sessionList = response.data,
                    viewStatus = ViewStatus.SUCCESS
                )

        } else if (throwable is JalvatecException) {
            model.mutableState.value = model.mutableState.value
                .copy(
                    isLoading = false,
                    viewStatus = ViewStatus.FAILED,
                    message = throwable.errorMessage
                )
        } else {
            // A failure leaves sessionList untouched, so a list loaded earlier stays in the state.
            model.mutableState.value = model.mutableState.value
                .copy(
                    isLoading = false,
                    viewStatus = ViewStatus.FAILED,
                    message = JalvatecException(throwable.message.orEmpty()).errorMessage
                )
        }
    }
}
