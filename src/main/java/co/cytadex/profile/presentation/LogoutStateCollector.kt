/*
 * Turns each logout result from the use case flow into a state update on the view model. A failure
 * sets the state to FAILED with an error message, and a success sets it to SUCCESS. Both paths
 * clear the loading flag. It writes straight into the model's internal mutable state.
 */
package co.cytadex.profile.presentation

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.authCommon.data.model.LogOutResponse
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.flow.FlowCollector

class LogoutStateCollector(private val model: LogoutViewModel) : FlowCollector<Result<LogOutResponse>> {
    override suspend fun emit(value: Result<LogOutResponse>) {
        value.exceptionOrNull()?.let {
            if (it is JalvatecException) {
                model.mutableState.value = model.mutableState.value.copy(isLoading = false, viewStatus = ViewStatus.FAILED, message = it.errorMessage)
            } else {
                // Failures that are not JalvatecException are wrapped with code 0, so the message
                // comes from errorMessage as in the other branch. A null message becomes an empty
                // string.
                val jalvatecException = JalvatecException(it.message.orEmpty(), 0)
                model.mutableState.value = model.mutableState.value.copy(isLoading = false, viewStatus = ViewStatus.FAILED, message = jalvatecException.errorMessage)
            }
        } ?: run {
            // This branch runs only when exceptionOrNull() returned null, which for a Result means
            // it holds a success value.
            val response = value.getOrNull()!!
            model.mutableState.value = model.mutableState.value.copy(isLoading = false, viewStatus = ViewStatus.SUCCESS)
        }
    }
}
