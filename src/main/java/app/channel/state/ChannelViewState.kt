/*
 * Holds channel screen state: lists of channels under string keys kept in insertion order, type
 * names, an optional message, a loading flag and a view status.
 */
package app.channel.state

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.channel.domian.model.Channel

data class ChannelViewState(
    val channels: LinkedHashMap<String, List<Channel>> = LinkedHashMap(),
    val channelsTypes: List<String> = emptyList(),
    val message: String? = null,
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL
)
