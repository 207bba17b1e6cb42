package app.epg

sealed class EpisodeByDateLiveStruct : EpgListItem {
    /**
     * The defaults do nothing; subclasses that store colours override both setters.
     */
    open fun setStartBackgroundColor(startBackgroundColor: Int?) {
        // This function is may be override in inherited data class
    }

    open fun setEndBackgroundColor(endBackgroundColor: Int?) {
        // This function is may be override in inherited data class
    }
}
