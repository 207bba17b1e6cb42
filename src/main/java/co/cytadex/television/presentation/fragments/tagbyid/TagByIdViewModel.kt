/*
 * Loads one tag through GetTagByIdUseCase and exposes the outcome as a read-only StateFlow of
 * TagByIdState. Each getTagById call first publishes LOADING. It then replaces that with SUCCESS,
 * carrying the list and title, or with FAILED, carrying an error message.
 */
package co.cytadex.television.presentation.fragments.tagbyid

import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.tag.domain.usecase.GetTagByIdUseCase
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uistate.TagByIdState

class TagByIdViewModel(
    private val useCase: GetTagByIdUseCase,
) : BaseViewModel2() {

    /**
     * Every update copies the current value, so fields a state does not set, such as items after a
     * failure, keep their earlier values.
     */
    internal val state = MutableStateFlow(TagByIdState())

    val stateFlow: StateFlow<TagByIdState> = state.asStateFlow()

    fun getTagById(tagId: String) {
        viewModelScope.launch {
            state.value = state.value.copy(viewStatus = ViewStatus.LOADING, isLoading = true)
            val result = useCase.getTagById(tagId)
            val error = result.exceptionOrNull()
            if (error == null) {
                // A null exceptionOrNull means the Result is a success, so getOrNull returns its
                // value here.
                val data = result.getOrNull()!!
                state.value = state.value.copy(
                    viewStatus = ViewStatus.SUCCESS,
                    isLoading = false,
                    items = data.list,
                    info = data.title,
                )
            } else if (error is JalvatecException) {
                state.value = state.value.copy(
                    viewStatus = ViewStatus.FAILED,
                    isLoading = false,
                    errorMessage = error.message,
                )
            } else {
                // Any other error is wrapped with code 0, and a null message becomes an empty
                // string. The wrapper's message is what goes into the state.
                val exception = JalvatecException(error.message ?: "", 0)
                state.value = state.value.copy(
                    viewStatus = ViewStatus.FAILED,
                    isLoading = false,
                    errorMessage = exception.message,
                )
            }
        }
    }
}
