/*
 * Holds the chosen speed and quality labels and the options offered for each.
 */
package shorts.state

import co.cytadex.player.models.Selector

data class ShortsPlayerSettingsState(
    val selectedSpeed: String = "",
    val selectedQuality: String = "",
    val qualityOptions: List<Selector<Int>> = emptyList(),
    val speedOptions: List<Selector<Float>> = emptyList(),
)
