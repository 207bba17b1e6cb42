package app.epg

/**
 * A row of the live page's programme guide and episode lists.
 */
sealed interface EpgListItem
