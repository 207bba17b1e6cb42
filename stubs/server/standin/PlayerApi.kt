// Stand-in for the player's backend (aparatchi stream URLs and the DASH manifests they point at), part of StandInServer.
// Own code from the callers (AparatchiRemoteSourceImpl, VodPlayController, DanaRemoteSourceImp: the ISP-cost text per player type from the seed's "isp_costs";
// GishehRemoteSourceImpl: the signed-in user's ticket for a content token, from the tickets the server sold, and a ticket's price with a
// discount code from the seeded item's "ticket", sold for a store receipt): a stream answers the BaseResponse<Stream>
// envelope of a seeded "vod" item whose content token came in the Content header; a paid (ekran, or ticketed) stream also needs a gishe ticket.
// The shorts feed: the archive's clips (tv-seed episodes marked is_clip), the opened one first, each played from its HLS
// playlist (two named variants, each a VOD media playlist of the clip's length in 4-second segments); a page request carries the watched clips' views,
// which the store adds up.
// The DASH manifests: a VOD title's or an archive episode's (tv-seed) is static, of its length; a channel's (its descriptor) is live.
package standin

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.concurrent.CopyOnWriteArrayList

class PlayerApi(private val vods: () -> List<JsonObject>, private val url: () -> String, private val ispCosts: JsonObject,
                private val tv: KandooTvApi? = null) {
    /** Tickets for paid (ekran) content, by the ticket's token: the user it was sold to and the content token. */
    val tickets = java.util.concurrent.ConcurrentHashMap<String, Pair<String, String>>()
    /** The manifests the players fetched, by content id. */
    val manifestsServed = CopyOnWriteArrayList<String>()
    private val startedAt = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).minusSeconds(3600)

    /** The seconds watched per clip, as the shorts feed's page requests sent them. */
    val clipViews = java.util.concurrent.ConcurrentHashMap<String, Long>()
    private val clipsServed = java.util.concurrent.CopyOnWriteArraySet<String>()
    /** The clips feed's requests, by path. */
    val clipRequests = CopyOnWriteArrayList<String>()
    /** The page requests' bodies (null for none), in order. */
    val clipBodies = CopyOnWriteArrayList<JsonObject?>()
    /** The content a token names: a sold ticket's token (what the ticket status answers as content_token) names its content's. */
    private fun contentOf(token: String?) = tickets[token.orEmpty()]?.second ?: token

    /** The reply to a path of this API (status and JSON body, or the manifest text), or null when the path is not one of its. */
    fun answer(path: String, contentToken: String?, gishe: String?, body: JsonObject? = null, userId: String? = null, batchSize: Int? = null): Pair<Int, Any>? {
        if (path.startsWith("/ghoghnoos/api/v1/clips")) {
            clipRequests += path
            // initiate (".../clips/{id}/feed/initiate") starts the feed at a clip; a page (POST ".../clips") sends views and gets the clips not yet given, batchSize of them
            val start = path.removePrefix("/ghoghnoos/api/v1/clips/").substringBefore('/').takeIf { path.endsWith("/feed/initiate") }
            if (start != null) clipsServed.clear()
            else clipBodies += body
            (body?.get("views") as? kotlinx.serialization.json.JsonArray)?.forEach { v ->
                val view = v as JsonObject
                clipsServed += view.text("clip_id")!!
                clipViews.merge(view.text("clip_id")!!, view.text("view_time")?.toLong() ?: 0L, Long::plus)
            }
            val clips = tv?.episodes.orEmpty().filter { it.text("is_clip") == "true" && it.text("EpisodeID") !in clipsServed }
                .sortedBy { if (it.text("EpisodeID") == start) 0 else 1 }.take(batchSize ?: Int.MAX_VALUE)
            clipsServed += clips.map { it.text("EpisodeID")!! }
            return 200 to buildJsonObject {
                put("body", buildJsonObject {
                    put("clips", buildJsonArray {
                        clips.forEach { e ->
                            add(buildJsonObject {
                                put("clip_id", e.text("EpisodeID")); put("episode_id", e.text("EpisodeID")); put("episode_token", e.text("episode_token"))
                                put("title", e.text("title")); put("m3u8_url", "${url()}/hls/${e.text("EpisodeID")}/playlist.m3u8")
                                put("duration", e.text("duration")?.toInt()); put("view_count", e.text("view_count")?.toLong())
                                e["downloadable_for_user"]?.let { put("downloadable_for_user", it) }; e["episode_files"]?.let { put("episode_files", it) }
                                // its programme, as the feed shows it under the title
                                tv?.programs?.firstOrNull { it.text("ProgramID") == e.text("program") }?.let { p ->
                                    put("program", buildJsonObject { put("program_id", p.text("ProgramID")); put("title", p.text("title")); put("web_image_url", p.text("image")) })
                                }
                            })
                        }
                    })
                })
                put("message", "")
            }
        }
        if (path.startsWith("/gisheh/api/v2/ticket/")) {
            userId ?: return 401 to message("ابتدا وارد شوید")
            val content = path.substringAfterLast('/')
            val ticket = tickets.entries.firstOrNull { it.value == userId to content }?.key
            return 200 to buildJsonObject {
                // validity_time is the ticket's end in epoch seconds (two days on), as the product page's countdown reads it
                put("body", buildJsonObject { put("content_token", ticket); put("valid_status", ticket != null); put("validity_time", System.currentTimeMillis() / 1000 + 2880 * 60) })
                put("message", "")
            }
        }
        if (path == "/gisheh/api/v1/ticket/in-app-purchase") {
            // a store receipt sells the signed-in user the content's ticket; a receipt without the store's purchase token sells none
            userId ?: return 401 to message("ابتدا وارد شوید")
            val item = vods().firstOrNull { it.text("content_token") == contentOf(body?.text("content_token")) && it["ticket"] != null }
                ?: return 404 to message("بلیتی برای این محتوا نیست")
            if (body!!.text("purchase_token").isNullOrEmpty()) return 403 to message("پرداخت تایید نشد")
            val token = "ticket-" + java.util.UUID.randomUUID()
            tickets[token] = userId to item.text("content_token")!!
            val ticket = item["ticket"] as JsonObject
            return 200 to buildJsonObject {
                put("body", buildJsonObject {
                    put("title", ticket.text("title")); put("validity_time", ticket.text("minutes")!!.toInt())
                    put("expire_time", System.currentTimeMillis() + ticket.text("minutes")!!.toLong() * 60_000)
                    put("banner", null as String?); put("prince", ticket.text("price"))
                    put("order_id", body.text("tracking_code")); put("tracking_code", token)
                })
                put("message", "بلیت شما صادر شد")
            }
        }
        if (path == "/gisheh/api/v1/ticket-type-info/app") {
            // the price of a content's ticket, less a known discount code's percent, plus tax
            val ticket = vods().firstOrNull { it.text("content_token") == contentOf(body?.text("content_token")) }?.get("ticket") as? JsonObject
                ?: return 404 to message("بلیتی برای این محتوا نیست")
            val code = body?.text("discount_code").orEmpty()
            val percent = (ticket["codes"] as JsonObject)[code]?.let { (it as JsonPrimitive).content.toInt() }
            if (code.isNotEmpty() && percent == null) return 403 to message("کد تخفیف معتبر نیست")
            val price = ticket.text("price")!!.toInt()
            val discount = price * (percent ?: 0) / 100
            val tax = (price - discount) * ticket.text("tax")!!.toInt() / 100
            return 200 to buildJsonObject {
                put("body", buildJsonObject {
                    put("title", ticket.text("title")); put("original_price", price); put("discount_amount", discount)
                    put("tax_amount", tax); put("price_after_tax", price - discount + tax); put("ticket_validity_time_per_minute", ticket.text("minutes")!!.toInt())
                    put("discount_code_status", percent?.let { "applied" }); put("cafe_bazaar_discount_token", percent?.let { "discount-$code" })
                    put("description", buildJsonArray { })
                })
                put("message", if (percent != null) "کد تخفیف اعمال شد" else "")
            }
        }
        if (path == "/dana/api/v1/check-isp-cost") {
            // the machine's ISP and what its traffic costs for the player type asked for
            val cost = ispCosts[body?.text("player_type")] as? JsonObject ?: return 400 to message("player_type?")
            return 200 to buildJsonObject {
                put("body", JsonObject(ispCosts["isp"] as JsonObject + cost + ("player_type" to body!!["player_type"]!!)))
                put("message", "")
            }
        }
        val stream = path.removePrefix("/aparatchi/api/v1/").split('/')
        if (stream.size == 2 && stream[0] in setOf("stream", "ekran")) {
            val item = vods().firstOrNull { it.text("contentID") == stream[1] } ?: return 404 to message("محتوا پیدا نشد")
            if (item.text("content_token") != contentToken) return 403 to message("دسترسی به این محتوا ممکن نیست")
            if ((stream[0] == "ekran" || item["ticket"] != null) && tickets[gishe.orEmpty()]?.second != contentToken) return 403 to message("برای تماشا بلیت تهیه کنید")
            return 200 to buildJsonObject {
                put("body", buildJsonObject {
                    put("poster", "${url()}/p/${stream[1]}.jpg"); put("title", item.text("title"))
                    put("source", buildJsonArray { add(buildJsonObject { put("type", "dash"); put("src", "${url()}/dash/${stream[1]}/manifest.mpd") }) })
                    put("subtitle", buildJsonArray { }); put("thumbnail", "${url()}/p/${stream[1]}-thumb.jpg"); put("tooltip_url", "")
                    put("is_archive", false)
                })
                put("message", "")
            }
        }
        if (path.startsWith("/hls/") && path.endsWith("/playlist.m3u8")) {
            val (id, variant) = path.removePrefix("/hls/").removeSuffix("/playlist.m3u8").split('/').let { it[0] to it.getOrNull(1) }
            val clip = tv?.episodes?.firstOrNull { it.text("EpisodeID") == id } ?: return 404 to message("not found")
            manifestsServed += id
            // the clip's playlist names its two variants (NAME, as the player's quality list reads it); each is a media playlist
            if (variant == null) return 200 to "#EXTM3U\n" + listOf(Triple("480", 800000, "854x480"), Triple("720", 1600000, "1280x720")).joinToString("") { (v, bw, res) ->
                "#EXT-X-STREAM-INF:BANDWIDTH=$bw,RESOLUTION=$res,CODECS=\"avc1.4d401e\",NAME=\"Clip $v\"\n$v/playlist.m3u8\n" }
            val seconds = clip.text("duration")?.toInt() ?: 60
            return 200 to "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-PLAYLIST-TYPE:VOD\n" +
                (0 until (seconds + 3) / 4).joinToString("") { "#EXTINF:${minOf(4, seconds - it * 4)}.0,\n$it.ts\n" } + "#EXT-X-ENDLIST\n"
        }
        // a clip's segment: empty (no samples), so the player plays it by the clock
        if (path.startsWith("/hls/") && path.endsWith(".ts")) return 200 to ""
        if (path.startsWith("/dash/") && path.endsWith("/manifest.mpd")) {
            val id = path.removePrefix("/dash/").removeSuffix("/manifest.mpd")
            val item = vods().firstOrNull { it.text("contentID") == id } ?: tv?.episodes?.firstOrNull { it.text("EpisodeID") == id }
            if (item == null && tv?.channels?.none { it.text("descriptor") == id } != false) return 404 to message("not found")
            manifestsServed += id
            val representations = """<Representation id="480" bandwidth="800000" width="854" height="480" codecs="avc1.4d401e"/><Representation id="720" bandwidth="1600000" width="1280" height="720" codecs="avc1.4d401f"/>"""
            if (item == null) {
                // a channel: live since the server started, 4-second segments, the last 30 minutes seekable
                return 200 to """<?xml version="1.0"?><MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="dynamic" availabilityStartTime="$startedAt" publishTime="$startedAt" minimumUpdatePeriod="PT10S" timeShiftBufferDepth="PT30M" minBufferTime="PT2S" profiles="urn:mpeg:dash:profile:isoff-live:2011"><Period id="0" start="PT0S"><AdaptationSet mimeType="video/mp4" contentType="video"><SegmentTemplate timescale="1" duration="4" startNumber="0" initialization="${'$'}RepresentationID${'$'}/init.mp4" media="${'$'}RepresentationID${'$'}/${'$'}Number${'$'}.m4s"/>$representations</AdaptationSet></Period></MPD>"""
            }
            val seconds = item.text("duration")?.toInt() ?: 60
            return 200 to """<?xml version="1.0"?><MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT${seconds}S" minBufferTime="PT2S" profiles="urn:mpeg:dash:profile:isoff-on-demand:2011"><Period><AdaptationSet mimeType="video/mp4" contentType="video"><Representation id="480" bandwidth="800000" width="854" height="480" codecs="avc1.4d401e"><BaseURL>video-480.mp4</BaseURL><SegmentBase indexRange="0-0"/></Representation><Representation id="720" bandwidth="1600000" width="1280" height="720" codecs="avc1.4d401f"><BaseURL>video-720.mp4</BaseURL><SegmentBase indexRange="0-0"/></Representation></AdaptationSet></Period></MPD>"""
        }
        return null
    }

    private fun message(text: String) = buildJsonObject { put("message", text) }
    private fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.content
}
