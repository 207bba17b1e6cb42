package app.analytics2

/**
 * The tag page's clicks (TagByIdFragment, TagByIdAdapter): an episode, a programme, the tag's own page, a related tag.
 */
interface AnalyticsListener {
  fun logEvent(episodeID: String, programId: String?, index: Int, isShorts: Boolean?)
  fun logError(tagId: String)
  fun logScreen(programId: String)
  fun logUser(id: String?)
}
