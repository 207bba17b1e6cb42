/*
 * Models every kind of item the player handles as one sealed hierarchy, so a when over PlayerMedia
 * can be exhaustive across its five subclasses. Each subclass passes the shared id, MediaItem,
 * title and ad data up to the base constructor, adds its own identifiers, and reports a fixed
 * FloatMediaType through mediaType().
 */
package co.cytadex.player

import co.cytadex.player.controller.television.FloatMediaType
import co.cytadex.player.vastparser.TWVideoAd
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import androidx.media3.common.MediaItem

/**
 * Fields shared by all items; vastInfo is the only var, so the ad attached to an item can be
 * swapped after construction.
 */
sealed class PlayerMedia(
    val mediaId: String,
    val mediaItem: MediaItem,
    val title: String,
    val subtitle: String,
    var vastInfo: TWVideoAd?
) {
    /**
     * Each subclass returns one constant type, letting callers branch without checking the
     * subclass.
     */
    abstract fun mediaType(): FloatMediaType


    /**
     * Live item whose subtitle is always empty and whose channel may be null.
     */
    class LiveMedia(
        mediaId: String,
        mediaItem: MediaItem,
        title: String,
        vastInfo: TWVideoAd?,
        val liveId: String,
        val descriptor: String,
        val channel: Channel?,
    ) : PlayerMedia(
        mediaId = mediaId,
        mediaItem = mediaItem,
        title = title,
        subtitle = "",
        vastInfo = vastInfo,
    ) {
        private val type: FloatMediaType = FloatMediaType.LIVE

        override fun mediaType(): FloatMediaType {
            return type
        }
    }

    /**
     * Like LiveMedia with an empty subtitle, but carries a pageName in place of a Channel.
     */
    class LiveEventMedia(
        mediaId: String,
        mediaItem: MediaItem,
        title: String,
        vastInfo: TWVideoAd?,
        val liveId: String,
        val descriptor: String,
        val pageName:String,
    ) : PlayerMedia(
        mediaId = mediaId,
        mediaItem = mediaItem,
        title = title,
        subtitle = "",
        vastInfo = vastInfo,
    ) {
        private val type: FloatMediaType = FloatMediaType.LIVE_EVENT

        override fun mediaType(): FloatMediaType {
            return type
        }
    }

    /**
     * Requires a non-null Episode, timestamp and channel name, so none of the archive fields that
     * are optional in the navigation model can be missing here.
     */
    class ArchiveMedia(
        mediaId: String,
        mediaItem: MediaItem,
        title: String,
        subtitle: String,
        vastInfo: TWVideoAd?,
        val episodeId: String,
        val timeStamp: Long,
        val channelDescriptor: String,
        val channelName: String,
        val episode: Episode,

        ) : PlayerMedia(
        mediaId = mediaId,
        mediaItem = mediaItem,
        title = title,
        subtitle = subtitle,
        vastInfo = vastInfo,
    ) {
        private val type: FloatMediaType = FloatMediaType.ARCHIVE

        override fun mediaType(): FloatMediaType {
            return type
        }
    }

    /**
     * Unlike the live types, keeps the subtitle passed in.
     */
    class EpisodeMedia(
        mediaId: String,
        mediaItem: MediaItem,
        title: String,
        subtitle: String,
        vastInfo: TWVideoAd?,
        val episodeId: String,
        val episode: Episode,
    ) : PlayerMedia(
        mediaId = mediaId,
        mediaItem = mediaItem,
        title = title,
        subtitle = subtitle,
        vastInfo = vastInfo,
    ) {
        private val type: FloatMediaType = FloatMediaType.EPISODE

        override fun mediaType(): FloatMediaType {
            return type
        }
    }

    /**
     * Combines an Episode with the pageName that LiveEventMedia also carries.
     */
    class ArchiveLiveEventMedia(
        mediaId: String,
        mediaItem: MediaItem,
        title: String,
        subtitle: String,
        vastInfo: TWVideoAd?,
        val episodeId: String,
        val episode: Episode,
        val pageName: String,
    ) : PlayerMedia(
        mediaId = mediaId,
        mediaItem = mediaItem,
        title = title,
        subtitle = subtitle,
        vastInfo = vastInfo,
    ) {
        private val type: FloatMediaType = FloatMediaType.ARCHIVE_LIVE_EVENT

        override fun mediaType(): FloatMediaType {
            return type
        }
    }
}
