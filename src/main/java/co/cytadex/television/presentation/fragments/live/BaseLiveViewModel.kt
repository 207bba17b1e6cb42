/*
 * Holds the live-TV channel screen state in a private StateFlow and exposes it read-only.
 * Construction loads channels at once with an empty descriptor, and getChannels moves the state
 * through LOADING to SUCCESS or FAILED. The state maps each category name to its channel list.
 * selectNewChannel edits copies of two of those lists, the all-channels list and the channel's own
 * category, so the selected flag and colours change in both before one new state is published.
 * channelsByType lets each category tab observe only its own list.
 */
package co.cytadex.television.presentation.fragments.live

import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCase
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tc.ChannelViewState

class BaseLiveViewModel(private val channelUseCase: GetChannelsUseCase) : BaseViewModel2() {
    private val state = MutableStateFlow(ChannelViewState())
    val stateFlow = state.asStateFlow()

    // Key of the category that lists every channel
    val allCategoryKey = "همه شبکه ها"

    init {
        getChannels("")
    }

    fun getChannels(descriptor: String) {
        viewModelScope.launch {
            // LOADING is set before the call. On failure, copy keeps the previous channels, and
            // only the status and message change.
            state.value = state.value.copy(viewStatus = ViewStatus.LOADING)
            channelUseCase(100, descriptor).onSuccess {
                // The current channel is the first item flagged selected in the all-channels list,
                // or null when that key is absent or nothing is flagged. The LinkedHashMap copy
                // keeps the use case's category order, which matches channelsTypes.
                state.update {state->
                    val current = it[allCategoryKey]?.firstOrNull { i-> i.isSelected }
                     state.copy(
                        viewStatus = ViewStatus.SUCCESS,
                        channels = LinkedHashMap(it),
                        channelsTypes = it.keys.toList(),
                         currentChannel = current
                    )
                }
            }.onFailure {
                when (it) {
                    is JalvatecException -> {
                        state.value = state.value.copy(
                            viewStatus = ViewStatus.FAILED,
                            message = it.message
                        )
                    }

                    else -> {
                        // Any other error still ends in FAILED. Its message, or an empty string
                        // when it is null, is passed through a JalvatecException built with 0 as
                        // its second argument.
                        val twException =
                            JalvatecException(it.message.orEmpty(), 0)
                        state.value = state.value.copy(
                            viewStatus = ViewStatus.FAILED,
                            message = twException.message
                        )
                    }
                }

            }
        }
    }

    /** The channels of one category tab, as each new state lists them. */
    fun channelsByType(type: String?) =
        stateFlow.map { it.channels[type].orEmpty() }.distinctUntilChanged()

    fun getSelectedChannel(): Channel? {
        return state.value.currentChannel
    }

    fun selectNewChannel(selectedChannel: Channel) {
        viewModelScope.launch {
            // Picking the channel that is already current does nothing; channels are compared by
            // descriptor, not by object.
            if (selectedChannel.descriptor != getSelectedChannel()?.descriptor) {
                // The map and each edited list are copied, so the lists held by the published
                // state are not changed in place. Only the final update exposes the new values.
                val tempChannelMaps = LinkedHashMap(state.value.channels)
                var listOfAllCategories =
                    tempChannelMaps[allCategoryKey]?.toMutableList()
                // Reset the previously selected item
                getSelectedChannel()?.let {
                    // The old channel is located by typeName and indexOfType, so these indexes
                    // must still match the list positions. An index past the end makes get or set
                    // throw.
                    val tmpChannelType = tempChannelMaps[it.typeName]?.get(it.indexOfType)
                    tmpChannelType?.let { tmp ->

                        val oldSelected = tmpChannelType.copy(
                            isSelected = false,
                            strokeColor = co.cytadex.base.R.color.neutral_900,
                            background = co.cytadex.base.R.color.black
                        )
                        listOfAllCategories?.let { allCategories ->
                            allCategories.set(
                                it.indexOfAll,
                                oldSelected
                            )
                            tempChannelMaps[allCategoryKey] = allCategories
                        }
                        tempChannelMaps[it.typeName]
                            ?.toMutableList()
                            ?.let { typeChannels ->
                                typeChannels.set(it.indexOfType, oldSelected)
                                tempChannelMaps[it.typeName] = typeChannels
                            }

                    }

                }
                // Set new CurrentSelected item
                tempChannelMaps[selectedChannel.typeName]?.get(selectedChannel.indexOfType)
                    ?.let {
                        // For example, a channel with indexOfAll 5, typeName Sports and
                        // indexOfType 2 is replaced by a selected copy at position 5 of the
                        // all-channels list and at position 2 of the Sports list.
                        val newSelected = it.copy(
                            isSelected = true,
                            strokeColor = co.cytadex.base.R.color.red_4,
                            background = co.cytadex.base.R.color.neutral_900,
                        )
                        listOfAllCategories?.let { allCategories ->
                            allCategories.set(
                                selectedChannel.indexOfAll, newSelected
                            )
                            tempChannelMaps[allCategoryKey] = allCategories
                        }
                        tempChannelMaps[selectedChannel.typeName]
                            ?.toMutableList()
                            ?.let { typeChannels ->
                                typeChannels.set(selectedChannel.indexOfType, newSelected)
                                tempChannelMaps[selectedChannel.typeName] = typeChannels
                            }
                    }

                // Publish the updated state
                state.update {
                    // currentChannel is the argument as given, not the flagged copy, and it is
                    // stored even when no list held the channel.
                    it.copy(channels = tempChannelMaps, currentChannel = selectedChannel)
                }
            }
        }
    }
}
