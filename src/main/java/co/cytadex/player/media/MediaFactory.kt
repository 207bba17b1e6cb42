/*
 * Set the fields first, then call create. It copies them into a TelevisionMedia builder, builds
 * the media with the given context and registers it as an observer of the owner's lifecycle.
 */
package co.cytadex.player.media

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import co.cytadex.player.controller.television.FloatMediaType
import co.cytadex.player.media.television.TelevisionController
import co.cytadex.player.media.television.TelevisionMedia
import co.cytadex.player.models.television.Television

/** Builds a screen's media from the fields it sets; the media follows the owner's lifecycle. */
class MediaFactory {
    enum class MediaType { TELEVISION }

    var lifecycleOwner: LifecycleOwner? = null
    var descriptor: String? = null
    var episodeId: String? = null
    var floatMediaType: FloatMediaType? = null
    var noSource: Boolean = false
    var position: Int? = null
    var tags: List<String>? = null

    /**
     * Without a lifecycle owner, the media is still built but observes no lifecycle.
     */
    fun create(type: MediaType, context: Context): Media<Television, TelevisionController> =
        when (type) {
            MediaType.TELEVISION -> TelevisionMedia.TelevisionMediaBuilder().apply {
                // A null lifecycle owner, descriptor or episode id skips its builder call, so the
                // builder's own default stays. The next four fields are passed on even when they
                // are null or false.
                lifecycleOwner?.let { withLifecycleOwner(it) }
                descriptor?.let { withDescriptor(it) }
                episodeId?.let { withEpisodeId(it) }
                withMediaType(floatMediaType)
                withNoSource(noSource)
                withStartPosition(position)
                withTags(tags)
            }.build(context).also { media -> lifecycleOwner?.lifecycle?.addObserver(media) }
        }
}
