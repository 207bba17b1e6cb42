/*
 * Holds a stream's playback data; Gson's SerializedName maps the JSON key tooltip_url to
 * tooltipUrl.
 */
package co.cytadex.player.models.vod.stream

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Stream(
    val poster: String,
    val source: List<Source>,
    val header: String? = null,
    val title: String,
    val subtitle: List<String>,
    val thumbnail: String,
    @SerializedName("tooltip_url")
    val tooltipUrl: String
)
