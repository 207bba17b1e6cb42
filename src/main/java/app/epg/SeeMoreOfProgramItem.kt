package app.epg

data class SeeMoreOfProgramItem(
    // String resource id of the title
    val title: Int = 2132018060,
    val startBackgroundColor: Int,
    val endBackgroundColor: Int,
    val tabIndex: Int = 0
) : BaseIndexedItem(tabIndex) {
    override fun getIndex(): Int = tabIndex
}
