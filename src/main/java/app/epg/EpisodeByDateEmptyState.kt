package app.epg

/**
 * The colours are constructor properties, so setting them changes equals and hashCode.
 */
data class EpisodeByDateEmptyState(
    val isEmpty: Boolean = true,
    private var startBackgroundColor: Int? = null,
    private var endBackgroundColor: Int? = null
) : EpisodeByDateLiveStruct() {

    override fun setStartBackgroundColor(startBackgroundColor: Int?) {
        this.startBackgroundColor = startBackgroundColor
    }

    override fun setEndBackgroundColor(endBackgroundColor: Int?) {
        this.endBackgroundColor = endBackgroundColor
    }
}
