package net.jalvatec.features.home.nologin

/**
 * One card of the logged-out library screen: its icon, title and description resources.
 */
data class NoLoginFeature(
    val iconRes: Int,
    val titleRes: Int,
    val descriptionRes: Int,
)
