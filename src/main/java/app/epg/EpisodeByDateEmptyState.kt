/*
 * Empty-state entry for the by-date list; its two color fields start null and are filled later
 * through the overridden base-class setters.
 */
package app.epg

data class EpisodeByDateEmptyState(
    val isEmpty: Boolean = true,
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
