/*
 * Loads channels into an observable state when the view model is created and on each later call to
 * getChannels. Each load first marks the state as loading and then calls the use case once. On
 * success it stores the returned map and its keys in sorted order. On failure it marks the state
 * failed and keeps the exception's message. Every update replaces the whole state through copy, so
 * fields an update does not touch keep their previous values.
 */
package co.cytadex.channel.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.channel.state.ChannelViewState
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCase
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChannelViewModel(
    private val getChannelsUseCase: GetChannelsUseCase,
) :
    BaseViewModel2() {

    /**
     * Only this class writes the state. Collectors get the read-only view below.
     */
    private val mutableState = MutableStateFlow(ChannelViewState())
    val state = mutableState.asStateFlow()

    init {
        getChannels()
    }

    fun getChannels() {
        viewModelScope.launch {
            // This is set before the call so observers see loading while the use case runs.
            // Channels from an earlier load stay in place meanwhile.
            mutableState.value = mutableState.value.copy(viewStatus = ViewStatus.LOADING)

            getChannelsUseCase.invoke(
                100,
                null
            ).onSuccess {
                mutableState.value = mutableState.value.copy(
                    channels = LinkedHashMap(it),
                    channelsTypes = it.keys.sorted().toList(),
                    viewStatus = ViewStatus.SUCCESS
                )
            }
                .onFailure { exception ->
                    when (exception) {
                        is JalvatecException -> {
                            mutableState.value = mutableState.value.copy(
                                viewStatus = ViewStatus.FAILED,
                                message = exception.message
                            )
                        }

                        else -> {
                            // Wrap any other failure so the state always carries a JalvatecException message
                            val jalvatecException = JalvatecException(exception.message.orEmpty(), 0)
                            mutableState.value = mutableState.value.copy(
                                viewStatus = ViewStatus.FAILED,
                                message = jalvatecException.message
                            )
                        }
                    }
                }
        }
    }

}
