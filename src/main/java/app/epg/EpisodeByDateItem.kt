/*
 * Wraps one Episode for the by-date list; the color setters change constructor properties, so
 * setting them also changes the item's equals and hashCode.
 */
package app.epg

import com.jalvatec.kmp.channel.episode.domian.model.Episode

data class EpisodeByDateItem(
    val episode: Episode,
    internal var startBackgroundColor: Int? = null,
    internal var endBackgroundColor: Int? = null
) : EpisodeByDateLiveStruct() {

    override fun setStartBackgroundColor(startBackgroundColor: Int?) {
        this.startBackgroundColor = startBackgroundColor
    }

    override fun setEndBackgroundColor(endBackgroundColor: Int?) {
        this.endBackgroundColor = endBackgroundColor
    }
}
