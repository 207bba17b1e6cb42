package content

/**
 * An item of the older watched list
 * ([net.jalvatec.features.watchedvideos.WatchedVideosViewState]), held by no file: written
 * without members, as nothing reads any.
 */
class ContentItem
