// Stand-in for the ad host (the app's base_url_rahyab: AdUriProvider's and AdsProvider's https://<host>/api/v2/ads/vmap|vast/app),
// part of StandInServer. Own code from the callers (AdsProvider, VastParser, VodCustomAdsController): the booked ads of the
// asked service (and channel, where one is given) as a VMAP of breaks (their offsets) whose VAST tags point back here;
// a VAST is one inline linear ad with its impression and tracking URLs and its media file (a DASH manifest of the ad's length over an
// empty video, so the player plays it by the clock as the films' streams: Robolectric's AudioTrack counts each written frame as played,
// so a WAV ran to its end as fast as media3 wrote it).
// Tracking URLs that reach the server are stored. A request no booked ad answers gets 404 (no ads).
package standin

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.concurrent.CopyOnWriteArrayList

class AdsApi(private val url: () -> String) {
    /** The booked video ads (ad_id, service, channel?, title, offset, seconds); none until a test books one. */
    val ads = CopyOnWriteArrayList<JsonObject>()
    /** VMAP and VAST requests received, by service ("vod", "live", ...). */
    val requests = CopyOnWriteArrayList<String>()
    /** The tags each VMAP request asked for (its repeated tags parameters, in order), by service. */
    val vmapTags = CopyOnWriteArrayList<Pair<String, List<String>>>()
    /** Tracking URLs reached, as "<ad id>/<event>" (impression, start, complete, ...). */
    val tracked = CopyOnWriteArrayList<String>()

    /** The reply to a path of this host (content type and body; [tags] the request's repeated tags), or null when it is none of its or no ad is booked for it. */
    fun answer(path: String, query: Map<String, String>, tags: List<String> = emptyList()): Pair<String, ByteArray>? {
        fun matching() = ads.filter { ad -> ad.text("service") == query["service"] && (ad.text("channel") == null || ad.text("channel") == query["channel"]) }
        return when {
            path == "/api/v2/ads/vmap/app" -> {
                requests += query["service"].orEmpty()
                vmapTags += query["service"].orEmpty() to tags
                matching().takeIf { it.isNotEmpty() }?.let { found -> xml(found.joinToString("", "<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">", "</vmap:VMAP>") { ad ->
                    "<vmap:AdBreak timeOffset=\"${ad.text("offset") ?: "start"}\" breakType=\"linear\"><vmap:AdSource><vmap:AdTagURI templateType=\"vast3\">" +
                        "<VASTAdTagURI>${url()}/api/v2/ads/vast/app?ad=${ad.text("ad_id")}</VASTAdTagURI></vmap:AdTagURI></vmap:AdSource></vmap:AdBreak>"
                }) }
            }
            path == "/api/v2/ads/vast/app" -> {
                if ("ad" !in query) requests += query["service"].orEmpty()
                val ad = (if ("ad" in query) ads.filter { it.text("ad_id") == query["ad"] } else matching()).firstOrNull() ?: return null
                val id = ad.text("ad_id")
                val track = "${url()}/api/v2/ads/tracking/$id"
                val seconds = ad.text("seconds")!!.toInt()
                xml("<VAST version=\"3.0\"><Ad id=\"$id\"><InLine><AdTitle>${ad.text("title")}</AdTitle><Impression>$track/impression</Impression>" +
                    "<Creatives><Creative><Linear><Duration>${"00:00:%02d".format(seconds)}</Duration><TrackingEvents>" +
                    listOf("start", "firstQuartile", "midpoint", "thirdQuartile", "complete").joinToString("") { "<Tracking event=\"$it\">$track/$it</Tracking>" } +
                    "</TrackingEvents><MediaFiles><MediaFile delivery=\"streaming\" type=\"application/dash+xml\">${url()}/api/v2/ads/media/$id.mpd</MediaFile></MediaFiles>" +
                    "</Linear></Creative></Creatives></InLine></Ad></VAST>")
            }
            path.startsWith("/api/v2/ads/tracking/") -> {
                tracked += path.removePrefix("/api/v2/ads/tracking/")
                "text/plain" to ByteArray(0)
            }
            path.startsWith("/api/v2/ads/media/") -> {
                val ad = ads.firstOrNull { it.text("ad_id") == path.substringAfterLast('/').substringBefore('.') } ?: return null
                // the manifest gives the length; its video is empty (no samples)
                if (!path.endsWith(".mpd")) return "video/mp4" to ByteArray(0)
                "application/dash+xml" to ("<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT${ad.text("seconds")}S\" minBufferTime=\"PT2S\" " +
                    "profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\"><Period><AdaptationSet mimeType=\"video/mp4\" contentType=\"video\"><Representation id=\"480\" bandwidth=\"800000\" " +
                    "width=\"854\" height=\"480\" codecs=\"avc1.4d401e\"><BaseURL>${ad.text("ad_id")}.mp4</BaseURL><SegmentBase indexRange=\"0-0\"/></Representation></AdaptationSet></Period></MPD>").toByteArray()
            }
            else -> null
        }
    }

    private fun xml(text: String) = "application/xml" to text.toByteArray()

    private fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.content

    companion object {
        fun handles(path: String) = path.startsWith("/api/v2/ads/vmap/") || path.startsWith("/api/v2/ads/vast/") ||
            path.startsWith("/api/v2/ads/tracking/") || path.startsWith("/api/v2/ads/media/")
    }
}
