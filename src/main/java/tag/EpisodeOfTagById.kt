/*
 * Episode entry in a tag's feed. Every field is nullable and defaults to null, so any subset of
 * fields can be set.
 */
package tag

 data class EpisodeOfTagById(
      val episodeId: String? = null,
      val image: String? = null,
      val episodeTitle: String? = null,
      val programTitle: String ?=null,
      val viewCount: Int ?=null,
      val duration: Int ?=null,
      val startedAt: String?=null,
      val isClip: Boolean ?=null
): FeedItem
