/*
 * Callbacks that the kids home rows call on a tap or long press, each with the tapped item and,
 * for six of the nine, its position in the row; the Compose kids space implements them in
 * KidsSpaceRowsListener.
 */
package net.jalvatec.features.kid.home

import app.cardevent.CardEventData
import app.editorial.component.Banner
import app.editorial.component.EditorialEpisode
import app.editorial.component.Slider2
import app.editorial.component.VodEpisode
import app.myvideos.model.WatchedVideos

/**
 * What the kids home's rows report to the page that shows them (KidsSpacePageFragment's
 * HomeClickListener).
 */
interface KidsHomeListener {
    fun onBannerClick(slider: Slider2?)

    fun onTagClick(tag: String?, cardEventData: CardEventData?)

    fun onProgramClick(watched: WatchedVideos, position: Int)

    fun onEpisodeClick(banner: Banner?, position: Int)

    fun onEpisodeLongClick(banner: Banner?, position: Int)

    fun onCategoryClick(category: VodEpisode, position: Int)

    fun onEpisodeWatchClick(banner: Banner?, position: Int)

    fun onEpisodeShareClick(banner: Banner?, position: Int)

    fun onShowMoreClick(episode: EditorialEpisode)
}
