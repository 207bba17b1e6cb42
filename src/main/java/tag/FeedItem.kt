package tag

/**
 * A row of the tag page: related tags, related programmes, the banner or an episode.
 */
sealed interface FeedItem
