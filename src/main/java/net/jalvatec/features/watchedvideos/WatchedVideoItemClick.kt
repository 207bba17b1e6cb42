package net.jalvatec.features.watchedvideos

import app.myvideos.model.WatchedVideos as WatchedVideo

/**
 * Ignores its argument and uses the captured video, index and selection; a toggled selection goes
 * to onSelectedItemsChange.
 */
internal class WatchedVideoItemClick(private val selectionMode: Boolean, private val video: WatchedVideo, private val selectedItems: Set<Any>, private val onClickItem: (WatchedVideo, Int) -> Unit, private val index: Int, private val onSelectedItemsChange: (Set<Any>) -> Unit) : (WatchedVideo) -> Unit {
    override fun invoke(it: WatchedVideo) {
        // In selection mode a click toggles the video's id: present ids are removed, absent ones
        // added.
        if (selectionMode) {
            val updatedItems = if (selectedItems.contains(video.contentId)) {
                selectedItems - video.contentId
            } else {
                selectedItems + video.contentId
            }
            onSelectedItemsChange(updatedItems)
        } else {
            onClickItem(video, index)
        }
    }
}
