/*
 * Turns each result of a save request into SaveAvatarViewModel state. A success stores the
 * returned access token with SUCCESS, and a failure stores an error message with FAILED. Both
 * paths clear the loading flag, and they write the model's public state directly, replacing the
 * LOADING status set before collection.
 */
package co.cytadex.avatar.presentation

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.authCommon.data.model.Token
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.flow.FlowCollector

class SaveAvatarCollector(private val model: SaveAvatarViewModel) : FlowCollector<Result<Token?>> {
    /**
     * Runs once per emitted result, and each emission overwrites the status from the previous one.
     */
    override suspend fun emit(value: Result<Token?>) {
        value.fold(
            onSuccess = {
                model.state.value = model.state.value.copy(
                    isLoading = false,
                    viewStatus = ViewStatus.SUCCESS,
                    accessToken = it!!.accessToken
                )
            },
            onFailure = { throwable ->
                when (throwable) {
                    is JalvatecException -> {
                        // Errors that are already JalvatecException keep their own message.
                        model.state.value = model.state.value.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.FAILED,
                            message = throwable.errorMessage
                        )
                    }
                    else -> {
                        // Other errors are wrapped with their message, or an empty one, and code
                        // 0, so the state always holds a JalvatecException message.
                        val jalvatecException =
                            JalvatecException(throwable.message ?: "", 0)
                        model.state.value = model.state.value.copy(
                            isLoading = false,
                            viewStatus = ViewStatus.FAILED,
                            message = jalvatecException.errorMessage
                        )
                    }
                }
            }
        )
    }
}
