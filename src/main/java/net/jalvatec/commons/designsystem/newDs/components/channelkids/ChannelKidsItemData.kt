/*
 * Describes one channel item: its id and title, an optional image URL or drawable placeholder, and
 * flags for the live tag, processing and loading states.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

@Stable
data class ChannelKidsItemData(
    val id: String,
    val title: String,
    val imageUrl: String?,
    @param:DrawableRes val placeHolder: Int? = null,
    val showLiveTag: Boolean = true,
    val isProcessing: Boolean = false,
    val isLoading: Boolean = false,
)
