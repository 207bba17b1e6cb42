/*
 * Content is a nestable display item with a ContentTypes kind, text fields, a picture link, a
 * duration and optional child contents, and its identity comes from contentId alone.
 */
package net.jalvatec.data.sharemodel.structure

import androidx.annotation.Keep

@Keep
class Content(
    var contentType: ContentTypes? = null,
    var contentId: String? = null,
    var extraContentId: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var secondSubtitle: String? = null,
    val pictureLink: String? = null,
    var duration: String? = null,
    var contentList: List<Content>? = null,
    var contentTag: String = ""
) {
    // Two contents are equal only when both share the same non-blank content id
    override fun equals(other: Any?): Boolean = if (contentId.isNullOrBlank()) false else {
        (other as? Content)?.contentId == contentId
    }

    /**
     * Hashes only contentId, which keeps it consistent with equals; a null id hashes to 0.
     */
    override fun hashCode(): Int = contentId.hashCode()
}
