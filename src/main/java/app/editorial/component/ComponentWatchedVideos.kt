/*
 * A Component holding watched videos, a nullable show-all link and a row number, with its id and
 * label passed to Component.
 */
package app.editorial.component

import app.myvideos.model.WatchedVideos

data class
ComponentWatchedVideos(
    val watchedVideos: List<WatchedVideos>,
    val showAllUri: String?,
    val rowNumber: Int,
    override val componentId: String,
    val label: String,
) : Component(componentId, label)  {
}
