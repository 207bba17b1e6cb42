/*
 * Click handler for one watched-video card. Outside selection mode it passes the captured item and
 * index to the item-action callback. In selection mode it looks the item's content id up in the
 * selected keys instead.
 */
package net.jalvatec.features.watchedvideos

import app.myvideos.model.WatchedVideos

class WatchedVideoItemClickHandler(
    val selectionMode: Boolean,
    val item: WatchedVideos,
    val selectedKeys: Set<String>,
    val onItemAction: (WatchedVideos, Int) -> Unit,
    val index: Int
) : Function1<String, Unit> {
    override operator fun invoke(s: String) {
        if (selectionMode) {
            // In selection mode a click changes the item's selection instead of opening it
            val key = item.contentId
            if (selectedKeys.contains(key)) {
                selectedKeys - key
            } else {
                selectedKeys + key
            }
        } else {
            // The string the click delivers is ignored. The callback gets the index fixed when the
            // handler was built.
            onItemAction.invoke(item, index)
        }
    }
}
