/*
 * Immutable channel screen state; it starts INITIAL and empty.
 */
package tc

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.channel.domian.model.Channel

data class ChannelViewState(
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val isLoading: Boolean = false,
    val message: String? = null,
    val channels: LinkedHashMap<String, List<Channel>> = linkedMapOf(),
    val channelsTypes: List<String> = listOf(),
    val currentChannel: Channel? = null,
)
