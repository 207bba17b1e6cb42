/*
 * Loads the avatar list from the repository and publishes loading and result state as a read-only
 * StateFlow.
 */
package co.cytadex.avatar.presentation

import androidx.lifecycle.viewModelScope
import co.cytadex.avatar.presentation.state.GetAvatarViewState
import co.cytadex.base.BaseViewModel2
import domain.AvatarRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GetAvatarViewModel(
        private val repository: AvatarRepository,
) : BaseViewModel2() {
    private val state = MutableStateFlow(GetAvatarViewState())
    val stateFlow = state.asStateFlow()

    fun getAvatars() {
        viewModelScope.launch {
            state.value = state.value.copy(isLoading = true)
            // Each emitted result ends loading, and a failure leaves avatars null rather than
            // recording an error.
            repository().collect { result ->
                state.value = state.value.copy(
                    isLoading = false,
                    avatars = result.getOrNull()
                )
            }
        }
    }
}
