package app.epg

/**
 * The title row above the live page's episodes of the channel's tag.
 */
class EpisodeHeaderItem : EpgListItem
