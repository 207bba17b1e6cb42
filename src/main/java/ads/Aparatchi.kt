package ads

import android.net.Uri
import androidx.media3.common.MediaItem
import co.cytadex.general.utils.VastType
import co.cytadex.player.ads.AdsProvider

/** The older player's ad-tag builder: the ad URL of a content type and a media item that carries it. */
class Aparatchi(private val adsProvider: AdsProvider) {
    operator fun invoke(vastType: VastType, duration: Int?, channelName: String?, tags: List<String>?): String =
        adsProvider.buildAdUrl(vastType, duration, channelName, tags)

    /** With noSource the item has no ads. */
    fun buildMediaItem(url: String, vastType: VastType, noSource: Boolean, duration: Int?, tags: List<String>?): MediaItem =
        MediaItem.Builder().setUri(url).apply {
            if (!noSource) {
                setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse(invoke(vastType, duration, null, tags))).build())
            }
        }.build()
}
