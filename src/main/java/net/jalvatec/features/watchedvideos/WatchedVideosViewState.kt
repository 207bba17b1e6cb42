/*
 * Screen state for watched videos, where the defaults describe an idle INITIAL screen with no
 * items or message.
 */
package net.jalvatec.features.watchedvideos

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus
import content.ContentItem

@Keep
data class WatchedVideosViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val watchedList: List<ContentItem> = emptyList(),
    val message: String? = null,
)
