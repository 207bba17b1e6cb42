/*
 * Holds a headline's title plus an optional show-all label and its click callback.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.runtime.Stable

/**
 * showAllText may be null, and onShowAllClick defaults to a no-op lambda.
 */
@Stable
data class ChannelKidsHeadlineData(
    val title: String,
    val showAllText: String? = "همه",
    val onShowAllClick: () -> Unit = {},
)
