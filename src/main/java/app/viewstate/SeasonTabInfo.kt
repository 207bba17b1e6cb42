package app.viewstate

/**
 * Two tabs compare equal only when number, title and selection all match.
 */
data class SeasonTabInfo(
    /**
     * Number of the tab
     */
    val number: Int,

    /**
     * Title of the tab
     */
    val title: String,

    /**
     * Indicates whether this tab is selected or not
     */
    val isSelected: Boolean
)
