package app.epg

/**
 * One tab over the episode list: its title (a null title shows the recommended label) and whether
 * it is the selected tab.
 */
data class EpisodeTabData(
    val title: String?,
    val isSelected: Boolean = false,
)
