/*
 * Holds a list of watched videos and an optional show-all URI. componentId is passed to
 * KidsComponent, and label is kept only here.
 */
package app.editorial.component

import app.myvideos.model.WatchedVideos

data class KidsComponentWatchedVideos(
    val watchedVideos: List<WatchedVideos>,
    val showAllUri: String?,
    override val componentId: String,
    val label: String
) : KidsComponent(componentId) {

    override fun toString(): String = "KidsComponentWatchedVideos(watchedVideos=$watchedVideos, showAllUri=$showAllUri, componentId=$componentId, label=$label)"
}
