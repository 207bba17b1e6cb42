/*
 * Immutable UI state for the live event's clip row: the episodes, load status and an optional
 * message.
 */
package net.jalvatec.features.home.liveevent

import co.cytadex.base.enum_.ViewStatus
import app.editorial.component.EditorialEpisode

data class ClipsState(
    val clips: List<EditorialEpisode> = emptyList(),
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
)
