/*
 * Forwards the clicked video and its index unchanged to the wrapped item-click callback, adding no
 * logic of its own.
 */
package net.jalvatec.features.watchedvideos

import app.myvideos.model.WatchedVideos as WatchedVideo

internal class WatchedVideoClickAction(private val onClickItem: (WatchedVideo, Int) -> Unit) : (WatchedVideo, Int) -> Unit {
    override fun invoke(video: WatchedVideo, index: Int) {
        onClickItem(video, index)
    }
}
