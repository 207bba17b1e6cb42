/*
 * Immutable model for one episode card. Optional labels, icons and placeholders have defaults, so
 * callers pass only the required fields.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram

data class EpisodeProgramItem @JvmOverloads constructor(
    val id: String,
    val isClip: Boolean,
    val imageUrl: String?,
    val duration: String,
    val showNewWellaLio: Boolean,
    val newWellaLioText: String = "قسمت جدید",
    val tagLabel: String? = null,
    val showTag: Boolean = false,
    val seasonEpisodeText: String = "",
    val episodeTitle: String,
    val episodeTitleLeadingIcon: Int? = null,
    val episodeTitleTrailingIcon: Int? = null,
    val views: String?,
    val timeAgo: String?,
    val placeholderResId: Int? = null,
    val progress: Float?,
)
