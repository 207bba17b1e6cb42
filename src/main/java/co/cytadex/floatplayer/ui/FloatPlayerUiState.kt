/*
 * Models the UI state as a sealed set: Idle, Loading, Success, or Error carrying its exception and
 * optional RetryData.
 */
package co.cytadex.floatplayer.ui

import co.cytadex.player.controller.television.FloatMediaType
import com.jalvatec.kmp.channel.channel.domian.model.Channel

sealed class FloatPlayerUiState {
    data object Idle : FloatPlayerUiState()

    data object Loading : FloatPlayerUiState()

    data object Success : FloatPlayerUiState()

    data class Error(
        val exception: Exception,
        val retryData: RetryData?,
    ) : FloatPlayerUiState()

    /**
     * Every field but type has a default, so RetryData can be built from the media type alone.
     */
    data class RetryData(
        val type: FloatMediaType,
        val episodeId: String = "",
        val timeStamp: Long = 0,
        val channelDescriptor: String = "",
        val channelName: String? = "",
        val channelId: String? = null,
        val channel: Channel? = null,
        val pageName: String = "",
        val eventName: String = "",
    )
}
