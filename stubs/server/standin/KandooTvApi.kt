// Stand-in for the app's live TV backend ("/kandoo/channel|episode|program|tag/..." on the gateway), part of
// StandInServer. Own code from the callers (ChannelRemoteSourceImpl, EpisodeRemoteSourceImpl, ProgramRemoteSourceImpl,
// TagRemoteSourceImpl): channels, programme guide, archive episodes by day, programmes and tags from
// stubs/server/tv-seed.json; days in the seed are "{day-N}" (N days before the server started, in Tehran time as the app reads them), guide starts are
// minutes from the server's start.
package standin

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.Base64

/**
 * All seed lists are read once at construction, so later edits to the seed file are not seen;
 * lookups compare ids as strings through str, and answer gives null for an unknown path or an id
 * it cannot find.
 */
class KandooTvApi(seedFile: File = File("stubs/server/tv-seed.json")) {
    /**
     * Seconds since the epoch when the API was built; guide starts count from here, so an entry
     * with start_minutes 30 begins 1,800 seconds later.
     */
    private val startedAt = System.currentTimeMillis() / 1000
    /**
     * Each "{day-N}" is replaced in the raw text before parsing with the Tehran date N days back
     * in ISO form (yyyy-MM-dd), so "{day-0}" is today there; that form also makes the string
     * comparisons of dates below sort by date.
     */
    private val seed = Json.parseToJsonElement(
        Regex("\\{day-(\\d+)}").replace(seedFile.readText()) { LocalDate.now(ZoneId.of("Asia/Tehran")).minusDays(it.groupValues[1].toLong()).toString() }
    ).jsonObject
    /**
     * A missing key or a non-object element throws here, at construction.
     */
    private fun list(key: String) = (seed[key] as JsonArray).map { it.jsonObject }
    val channels = list("channels")
    val programs = list("programs")
    private val tags = list("tags")
    val episodes = list("episodes")
    /** Every path the app fetched, with its query. */
    val requests = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Map<String, String>>>()

    /**
     * Only the prefix is checked, so a path under these roots counts as handled even when answer
     * then returns null.
     */
    fun handles(path: String) = listOf("/kandoo/channel/", "/kandoo/episode/", "/kandoo/program/", "/kandoo/tag/").any { path.startsWith(it) }

    /** The body (inside the gateway envelope) for a path of this API, or null for an unknown one or a missing id. */
    fun answer(path: String, query: Map<String, String>): JsonElement? {
        // Recorded before dispatch, so unknown paths and failed lookups are logged too.
        requests += path to query
        return when (path) {
            "/kandoo/channel/getChannels" -> obj("queryChannel" to JsonArray(channels.take(query["NumOfItems"]?.toInt() ?: channels.size)))
            "/kandoo/channel/getChannelDetails" -> obj("queryChannel" to JsonArray(listOfNotNull(channel(query["Descriptor"]))))
            "/kandoo/channel/getChannelEPGbyDescriptor" -> channel(query["Descriptor"])?.let { obj("queryChannel" to JsonArray(listOf(guide(it)))) }
            "/kandoo/channel/getChannelEpisodesByDate" -> channel(query["ChannelDescriptor"])?.let { c ->
                val from = query["FromDate"].orEmpty()
                // A missing date becomes an empty string, and an empty ToDate sorts before any
                // non-empty started_at, so nothing matches.
                val to = query["ToDate"].orEmpty()
                val found = episodes.filter {
                    // The range compares strings, inclusive at both ends; an episode without
                    // started_at throws. With IsClip absent there is no clip filter, otherwise
                    // is_clip must be "true" exactly when IsClip is "true", so any other IsClip
                    // value keeps only non-clips.
                    it.str("channel") == c.str("descriptor") && it.str("started_at")!! in from..to &&
                        (query["IsClip"] == null || (it.str("is_clip") == "true") == (query["IsClip"] == "true"))
                }.sortedBy { it.str("started_at") }
                // Adding the map to the channel replaces any "episodes" key the channel already
                // had.
                obj("queryChannel" to JsonArray(listOf(JsonObject(c + mapOf("episodes" to page(found, query["Offset"], query["First"]))))))
            }
            "/kandoo/episode/getEpisodeDetail" -> obj("queryEpisode" to JsonArray(episodes.filter { it.str("EpisodeID") == query["EpisodeId"] }.map(::full)))
            "/kandoo/program/getProgram" -> programs.firstOrNull { it.str("ProgramID") == query["ProgramID"] }?.let { p ->
                val own = episodes.filter { it.str("program") == p.str("ProgramID") }.sortedByDescending { it.str("started_at") }
                // The program's channel descriptor is dropped and the full channel goes under
                // channelProgram instead, or JSON null when no channel matches; its episodes come
                // newest first.
                obj("getProgram" to JsonObject(p - "channel" + mapOf(
                    "channelProgram" to (channel(p.str("channel")) ?: JsonNull),
                    "tags" to JsonArray(tagsOf(p)),
                    "episodes" to page(own, query["EpisodeOffset"], query["FirstEpisodes"]),
                )))
            }
            "/kandoo/tag/getTagById" -> tags.firstOrNull { it.str("TagID") == query["TagId"] }?.let { t ->
                val tagged = episodes.filter { t.str("TagID") in ids(it["tags"]) }
                // related: the other tags of this tag's episodes
                val related = tags.filter { o -> o != t && tagged.any { o.str("TagID") in ids(it["tags"]) } }
                // episode_count counts every seed episode carrying the related tag, not only those
                // that also carry this tag.
                obj(
                    "getTag" to JsonObject(t + mapOf(
                        "episodes" to JsonArray(tagged.map(::full)),
                        "programs" to JsonArray(programs.filter { t.str("TagID") in ids(it["tags"]) }.map { JsonObject(it - "tags" - "channel") }),
                    )),
                    "queryRelatedTagsByTagID" to JsonArray(related.map { o ->
                        obj("TagID" to o["TagID"]!!, "name" to o["name"]!!, "episode_count" to JsonPrimitive(episodes.count { o.str("TagID") in ids(it["tags"]) }))
                    }),
                )
            }
            "/kandoo/tag/getEpisodesByTagId" -> tags.firstOrNull { it.str("TagID") == query["TagId"] }?.let { t ->
                val tagged = episodes.filter { t.str("TagID") in ids(it["tags"]) && (query["Clip"] != "true" || it.str("is_clip") == "true") }
                    .sortedByDescending { it.str("started_at") }
                // Clips are filtered only when Clip is exactly "true"; the tag itself is returned
                // beside the page.
                obj("getEpisodesByTagId" to obj("episodes" to page(tagged, query["Offset"], query["First"]), "tag" to t))
            }
            else -> null
        }
    }

    /** A channel's guide: what runs now and next, titles and summaries Base64 (URL-safe) as the gateway sends them, starts in epoch milliseconds (the guide row's `PersianDate`). */
    private fun guide(c: JsonObject): JsonObject {
        // Seconds, like start and duration: with start 1000 and duration 600, now 1599 gives "now"
        // and 1600 gives "past".
        val now = System.currentTimeMillis() / 1000
        // The URL-safe alphabet uses - and _ for + and /, and padding is kept.
        val b64 = Base64.getUrlEncoder()
        // A channel with no epg entry gets two empty lists.
        val items = (seed["epg"] as JsonObject)[c.str("descriptor")]?.let { it as JsonArray }.orEmpty().map { e ->
            val start = startedAt + e.jsonObject.str("start_minutes")!!.toLong() * 60
            val duration = e.jsonObject.str("duration_minutes")!!.toLong() * 60
            val state = if (now < start) "future" else if (now < start + duration) "now" else "past"
            // start is sent in milliseconds while duration stays in seconds.
            obj("EPGID" to e.jsonObject["EPGID"]!!, "current" to JsonPrimitive(state == "now"), "start" to JsonPrimitive(start * 1000),
                "duration" to JsonPrimitive(duration), "state" to JsonPrimitive(state),
                "title" to JsonPrimitive(b64.encodeToString(e.jsonObject.str("title")!!.toByteArray())),
                "desc_summary" to (e.jsonObject.str("summary")?.let { JsonPrimitive(b64.encodeToString(it.toByteArray())) } ?: JsonNull))
        }
        // Each item lands in exactly one of the two arrays, in seed order.
        return JsonObject(c + mapOf("nowAndFuture" to JsonArray(items.filter { it.str("state") != "past" }),
            "pastProgram" to JsonArray(items.filter { it.str("state") == "past" })))
    }

    /** An episode as the gateway gives it: its channel, programme (with its tags) and tags in full. */
    private fun full(e: JsonObject) = JsonObject(e + mapOf(
        "channel" to (channel(e.str("channel")) ?: JsonNull),
        "program" to (programs.firstOrNull { it.str("ProgramID") == e.str("program") }?.let { JsonObject(it - "channel" + ("tags" to JsonArray(tagsOf(it)))) } ?: JsonNull),
        "tags" to JsonArray(tagsOf(e)),
    ))

    /**
     * Offset is dropped first, then First taken: offset "2" and first "3" over ten items give
     * indexes 2 to 4; absent values mean no offset and no limit, and a non-numeric one throws.
     */
    private fun page(items: List<JsonObject>, offset: String?, first: String?) =
        JsonArray(items.drop(offset?.toInt() ?: 0).take(first?.toInt() ?: items.size).map(::full))

    /**
     * The result follows the order of the tags list, not the order of the ids in o.
     */
    private fun tagsOf(o: JsonObject) = tags.filter { it.str("TagID") in ids(o["tags"]) }
    /**
     * A missing or non-array value gives no ids; a non-primitive element throws.
     */
    private fun ids(e: JsonElement?) = (e as? JsonArray).orEmpty().map { it.jsonPrimitive.content }
    /**
     * The first match wins, so a duplicated descriptor resolves to the earliest channel.
     */
    private fun channel(descriptor: String?) = channels.firstOrNull { it.str("descriptor") == descriptor }
    private fun obj(vararg entries: Pair<String, JsonElement>) = JsonObject(mapOf(*entries))
    /**
     * A missing key and JSON null both give null; booleans and numbers give their text, so is_clip
     * true reads as "true".
     */
    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
}
