/*
 * Footer entry holding an optional date and a button text resource id; its start and end colors
 * start null and are set through the overridden setters.
 */
package app.epg

data class EpisodeByDateFooter(
    val footerDate: Long? = null,
    val footerTextButtonResourceId: Int,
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
