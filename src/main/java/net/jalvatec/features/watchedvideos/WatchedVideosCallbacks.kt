/*
 * Callbacks a host implements for a video click, which carries a player navigation model, and for
 * refresh.
 */
package net.jalvatec.features.watchedvideos

import co.cytadex.navigation.model.player.DownloadPlayerNavigationModel

interface WatchedVideosCallbacks {
    fun onVideoClick(openVideo: DownloadPlayerNavigationModel)
    fun onRefresh()
}
