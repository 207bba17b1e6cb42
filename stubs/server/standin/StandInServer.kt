// Stand-in for the app's backend (gateway, sazeh config, shenaseh auth, kandoo editorial, the flag service), which cannot be had.
// Own code written from the app's remote sources; listens on 127.0.0.1 only; keeps its store in memory, seeded from
// stubs/server/seed.json. Start: see README.md ("Stand-in server").
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class StandInServer(seedFile: File = File("stubs/server/seed.json"), port: Int = 0) {
    private val seed = Json.parseToJsonElement(seedFile.readText()).jsonObject
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    /** The ad host's TLS port (the app reaches base_url_rahyab over https), presenting [keyStore]'s certificate for 127.0.0.1. */
    private val https = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore(), PASSWORD.toCharArray()) }.keyManagers, null, null)
        })
    }

    /** Pending sign-ins by step-one token: the phone and the code sent to it. */
    val otps = ConcurrentHashMap<String, Pair<String, String>>()
    /** Access tokens the server issued and has not revoked, with the user id each belongs to. */
    val sessions = ConcurrentHashMap<String, String>()
    /** Sessions a user may hold; a sign-in past it gets a token at the limit (ls "2") that only lists and takes over sessions. */
    @Volatile var sessionLimit = Int.MAX_VALUE
    /** Tokens issued at the session limit. */
    val atLimit: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Issued tokens past their time: refused by the gateway, still accepted once for a refresh. */
    val expired: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val users = ConcurrentHashMap<String, JsonObject>().apply {
        (seed["users"] as JsonArray).forEach { val u = it.jsonObject; put(u.str("phone")!!, u) }
    }
    val config = ConcurrentHashMap<String, JsonElement>((seed["config"] as JsonObject).toMap())
    /** The feature flags the experiments host serves. */
    val features = ConcurrentHashMap<String, JsonElement>((seed["features"] as JsonObject).toMap())

    /** The session id (jti) of each issued token; a refresh's token carries its session's. */
    val jtis = ConcurrentHashMap<String, String>()
    /** Favourite VOD content ids by user id, and each user's vote (1 like, -1 dislike) by content id. */
    val favourites = ConcurrentHashMap<String, MutableSet<String>>()
    val votes = ConcurrentHashMap<String, ConcurrentHashMap<String, Int>>()
    /** The programs each user follows, by user id. */
    val follows = ConcurrentHashMap<String, MutableSet<String>>()
    /** Resume positions in seconds, by user id then content id. */
    val resume = ConcurrentHashMap<String, ConcurrentHashMap<String, Int>>()
    /** Feedback messages received, oldest first. */
    val feedback: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()
    /** The avatar pictures asked for, by name (none is served). */
    val avatarImages: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
    /** Every path asked for, oldest first (the pictures the app loads among them). */
    val paths: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
    /** Ad impressions and clicks reported, by banner id. */
    val adEvents = ConcurrentHashMap<String, Int>()
    /** Broker reports and self-hosted events received, oldest first, by their path under /broker/api/v1/ (message/vod-player, event/click, ...). */
    val brokerMessages: MutableList<Pair<String, JsonObject>> = java.util.concurrent.CopyOnWriteArrayList()

    /** Answers to hand out instead of the routes' own, by path: status and message (tests of error paths). */
    val failures = ConcurrentHashMap<String, Pair<Int, String>>()
    /** Paths answered as usual this many times more before their failure applies. */
    val answersBeforeFailure = ConcurrentHashMap<String, java.util.concurrent.atomic.AtomicInteger>()
    /** Paths answered only after this many milliseconds; while any is set, each request is answered on its own thread, so others pass a delayed one. */
    val delays = ConcurrentHashMap<String, Long>()

    /** The live TV API: channels, guide, archive, programmes and tags (tv). */
    val tv = KandooTvApi()
    val archives = FavouriteArchivesApi(follows, catalogue = { programs })

    /** The oldest version's API (older-a). */
    val oldest = OldestApi().apply { seed(seed) }
    /** The player's stream URLs and manifests. */
    val player = PlayerApi({ (seed["vod"] as JsonArray).map { it.jsonObject } }, { url }, seed["isp_costs"] as JsonObject, tv)

    /** The download host's files (myvideos). */
    /** The ad host's video ads (player part). */
    val ads = AdsApi { url }

    val downloads = DownloadApi { (contents.mapNotNull { it.str("content_id") } + (seed["vod"] as JsonArray).mapNotNull { it.jsonObject.str("contentID") } + tv.episodes.mapNotNull { it.str("EpisodeID") }).toSet() }

    private val playlists get() = (seed["channel_playlists"] as JsonArray).map { it.jsonObject }

    val port: Int get() = http.address.port
    val url: String get() = "http://127.0.0.1:$port"
    /** The app's site (base_url_tw): only links and share texts are built on it, which the app reads as its own routes. */
    val siteUrl = "https://www.exampletv.example"

    init {
        http.executor = java.util.concurrent.Executor { if (delays.isEmpty()) it.run() else Thread(it).start() }
        listOf(http, https).forEach { server -> server.createContext("/") { ex ->
            // An IOException here means the client has gone (a test's timeout); there is no one to answer.
            runCatching { handle(ex) }.onFailure { if (it !is java.io.IOException) reply(ex, 500, JsonObject(mapOf("message" to JsonPrimitive(it.toString())))) }
        } }
    }

    fun start(): StandInServer = apply { http.start(); https.start() }
    fun stop() { http.stop(0); https.stop(0) }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimEnd('/')
        paths += path
        delays[path]?.let { Thread.sleep(it) }
        failures[path]?.takeIf { (answersBeforeFailure[path]?.getAndDecrement() ?: 0) <= 0 }?.let { (status, message) -> return reply(ex, status, buildJsonObject { put("message", message) }) }
        // the oldest version's SOAP service: an XML envelope in, one out (a fault with status 500)
        if (path == OldestApi.SOAP_PATH) return oldest.soap(ex.requestBody.readBytes().decodeToString()).let { (status, xml) ->
            val bytes = xml.toByteArray()
            ex.responseHeaders.add("Content-Type", "text/xml; charset=utf-8")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        val body = ex.requestBody.readBytes().decodeToString().takeIf { it.isNotBlank() }?.let { Json.parseToJsonElement(it).jsonObject }
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        when {
            path.startsWith("/sazeh/api/v3/configs/clients/") -> reply(ex, 200, buildJsonObject {
                put("body", JsonObject(baseUrls() + config))
                put("message", JsonNull)
            })
            path == "/contactus/v1/messages" -> {
                val message = buildJsonObject { listOf("phone", "title", "body").forEach { put(it, body!![it] ?: JsonNull) } }
                feedback += message
                reply(ex, 200, buildJsonObject { put("body", message) })
            }
            path == "/api/v2/ads/banner/app" -> banner(ex)
            AdsApi.handles(path) -> ads.answer(path, query, ex.requestURI.rawQuery.orEmpty().split('&').filter { it.startsWith("tags=") }
                .map { URLDecoder.decode(it.substringAfter('='), "UTF-8") })?.let { (type, bytes) ->
                ex.responseHeaders.add("Content-Type", type); ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
            } ?: reply(ex, 404, buildJsonObject { put("message", "no ad") })
            path.startsWith("/broker/api/v1/") -> {
                brokerMessages += path.removePrefix("/broker/api/v1/") to body!!
                reply(ex, 200, if (path.startsWith("/broker/api/v1/event/")) eventReply(body) else body)
            }
            path.startsWith("/api/v2/ads/impression/") || path.startsWith("/api/v2/ads/click/") -> {
                adEvents.merge(path.substringAfterLast('/'), 1, Int::plus)
                reply(ex, 200, buildJsonObject { })
            }
            path.startsWith("/experiments/api/features/") -> reply(ex, 200, buildJsonObject { put("features", JsonObject(features)) })
            path == "/shenaseh/api/v2/auth/step-one" || path == "/shenaseh/api/v2/user/forget-password" -> stepOne(ex, body!!, resend = path.endsWith("forget-password"))
            path == "/shenaseh/api/v2/auth/step-two" -> stepTwo(ex, body!!)
            path == "/shenaseh/api/v2/token/refresh" -> refresh(ex)
            path == "/shenaseh/api/v2/auth/logout" -> {
                end(bearer(ex) ?: return unauthorized(ex))
                reply(ex, 200, buildJsonObject { put("message", "خروج انجام شد") })
            }
            path.startsWith("/shenaseh/api/v2/session/") || path == "/shenaseh/api/v2/auth/temp-login" -> sessionRoute(ex, path, body)
            path == "/shenaseh/api/v2/profiles/edit" || path == "/shenaseh/api/v2/user/edit" || path == "/shenaseh/api/v2/user/change-password" -> {
                val token = bearer(ex) ?: return unauthorized(ex)
                val user = userOf(token)
                val edited = JsonObject(user + listOfNotNull(
                    body!!["name"]?.let { "name" to it }, body["photo"]?.let { "photo" to it }, body["new"]?.let { "password" to it }))
                users[user.str("phone")!!] = edited
                // the profile's new token goes on with the sent token's session (its jti), as a refresh's does
                if (path == "/shenaseh/api/v2/profiles/edit") {
                    val exp = System.currentTimeMillis() / 1000 + 3600
                    reply(ex, 200, buildJsonObject { put("access_token", issue(edited, exp, jti = jtis[token])); put("exp", exp); put("message", "ذخیره شد") })
                } else reply(ex, 200, buildJsonObject { put("message", "ذخیره شد") })
            }
            path == "/avatar/api/v1/avatars" -> reply(ex, 200, withServer(seed["avatars"]!!))
            path.startsWith("/avatar/image/") -> { avatarImages += path.substringAfterLast('/'); reply(ex, 404, buildJsonObject { put("message", "no picture") }) }
            path.startsWith("/salighe/api/v1/watch/") || path == "/salighe/api/v1/subscriptions" || path.startsWith("/kandoo/ugc/") || path.endsWith("/watch/add/archive") || path.endsWith("/watch/list/archive") -> bearer(ex)?.let { sessions[it] }
                ?.let { archives.answer(path, body, query, favourites.getOrPut(it) { ConcurrentHashMap.newKeySet() }, it) }?.let { (s, j) -> reply(ex, s, j) } ?: unauthorized(ex)
            path.startsWith("/pushe/api/v3/watch/") -> favouriteRoute(ex, path, body, query)
            // the VOD votes (tiyam) and the program votes (salighe)
            path.startsWith("/tiyam/api/v3/votes/vod") || path.startsWith("/salighe/api/v4/votes") -> {
                val userId = bearer(ex)?.let { sessions[it] }
                val contentId = body?.str("content_id") ?: query["n"] ?: query["content_id"] ?: return reply(ex, 400, buildJsonObject { put("message", "content id?") })
                if (ex.requestMethod == "POST") {
                    userId ?: return unauthorized(ex)
                    votes.getOrPut(contentId) { ConcurrentHashMap() }[userId] = if (path.endsWith("/like")) 1 else -1
                }
                reply(ex, 200, envelope(voteSummary(contentId, userId)))
            }
            path == "/pribenix/api/v2/resume" -> {
                val userId = bearer(ex)?.let { sessions[it] } ?: return unauthorized(ex)
                val seconds = resume[userId]?.get(query["gid"]) ?: 0
                val duration = vodItem(query["gid"].orEmpty())?.get("duration")?.jsonPrimitive?.content?.toInt() ?: 0
                // the duration in milliseconds, as the app reads it against the position
                reply(ex, 200, envelope(buildJsonObject { put("minute", seconds / 60); put("duration", duration * 1000L) }))
            }
            path == "/kandoo/v7/page/getPageHome" || path == "/kandoo/v3/page/getPageHome" ->
                reply(ex, 200, envelope(buildJsonObject { put("getKandooPageHome", seed["home"]!!) }))
            tv.handles(path) -> tv.answer(path, query)?.let { reply(ex, 200, envelope(it)) } ?: reply(ex, 404, buildJsonObject { put("message", "not found") })
            // spaces and pages (home-kids part): the seeded ones by name; v8 is the kids design's path
            path == "/kandoo/v7/space/getSpace" || path == "/kandoo/v8/space/getSpace" -> named(ex, "spaces", query["Name"], "getKandooSpaceByName")
            path == "/kandoo/v7/page/getPage" || path == "/kandoo/v8/page/getPage" -> named(ex, "pages", query["Name"], "getPageByName")
            // a page's logic list (home-kids part): the catalogue's films as VOD contents, paged by First and Offset
            path == "/kandoo/vod/logic/contents" -> reply(ex, 200, envelope(buildJsonObject {
                put("contents", JsonArray(vods.drop(query["Offset"]?.toIntOrNull() ?: 0).take(query["First"]?.toIntOrNull() ?: 20).map { v -> buildJsonObject {
                    put("ContentID", v.str("ContentID")); put("persian_title", v.str("persian_title")); put("content_status", JsonNull)
                    put("media", buildJsonObject { put("vertical_poster", v.str("vertical_poster")) })
                } }))
            }))
            // the channel playlists (home-kids part): those of a VOD tag as items, and one playlist's detail by id
            path == "/ghoghnoos/api/v1/channel-playlists" -> reply(ex, 200, envelope(JsonArray(playlists
                .filter { p -> query["tag_id"] == null || (p["vod_tags"] as JsonArray).any { it.jsonObject.str("id") == query["tag_id"] } }
                .map { p -> JsonObject(p.filterKeys { it in setOf("channel_playlist_id", "title", "logo_path") }) })))
            path.startsWith("/ghoghnoos/api/v1/channel-playlists/") ->
                playlists.firstOrNull { it.str("channel_playlist_id") == path.substringAfterLast('/') }?.let { reply(ex, 200, envelope(it)) }
                    ?: reply(ex, 404, buildJsonObject { put("message", "no playlist") })
            path.startsWith("/aparatchi/") || path.startsWith("/dash/") || path.startsWith("/hls/") || path.startsWith("/dana/") || path.startsWith("/gisheh/") ||
                path.startsWith("/ghoghnoos/api/v1/clips") ->
                player.answer(path, ex.requestHeaders.getFirst("Content"), ex.requestHeaders.getFirst("gishe"), body, bearer(ex)?.let { sessions[it] }, query["batchSize"]?.toInt())
                ?.let { (status, answer) -> if (answer is JsonElement) reply(ex, status, answer) else replyText(ex, answer.toString()) } ?: reply(ex, 404, buildJsonObject { })
            // an episode's stream or download (the older versions' "{server}/vod/<id>.mp4" links): a short WAV body
            path.matches(Regex("/vod/\\d+\\.mp4")) -> replyBytes(ex, DownloadApi.wav(ByteArray(8000) { (it % 251).toByte() }))
            path.startsWith("/messagebox/v1/") -> oldest.messageBox(path, query)?.let { (status, json) -> reply(ex, status, json) } ?: reply(ex, 404, buildJsonObject { })
            path in OldestApi.PATHS || OldestApi.PROGRAM_EPISODES.matches(path) ->
                oldest.answer(path, body, ex.requestHeaders.getFirst("User-Token"), query)!!.let { (status, json) -> reply(ex, status, withServer(json)) }
            // search (product part): results, trends and most searched from the seeded catalogue, and the filter config
            path == "/search/api/v1/search" -> reply(ex, 200, envelope(search(query, ex.requestURI.rawQuery.orEmpty())))
            path == "/search/api/v1/trends" -> reply(ex, 200, envelope(buildJsonObject {
                put("vod_trends", JsonArray(vods)); put("archive_trends", JsonArray(programs))
            }))
            path == "/search/api/v1/most-searched" ->
                reply(ex, 200, envelope(buildJsonObject { put("most_search_result", JsonArray(vods.take(query["size"]?.toInt() ?: vods.size))) }))
            path == "/search/api/v1/config" -> reply(ex, 200, envelope(seed["search_config"]!!))
            // programs (product part): a program by id, its episodes (with their clips) page by page, the other programs
            // as its similar ones, and following it
            path == "/pouya/api/v1/episodes/search" -> reply(ex, 200, envelope(buildJsonObject {
                val hits = ((program(query["program_id"])?.get("episodes") as? JsonArray).orEmpty())
                    .filter { it.jsonObject.str("title").orEmpty().contains(query["query"].orEmpty()) }
                put("episodes", JsonArray(hits.drop(query["from"]?.toIntOrNull() ?: 0).take(query["size"]?.toIntOrNull() ?: 20))); put("total_count", hits.size)
            }))
            path == "/ghoghnoos/api/v1/programs/similar" -> reply(ex, 200, envelope(JsonArray(programs.filter { it.str("ProgramID") != query["program_id"] }
                .map { p -> buildJsonObject { put("program_id", p.str("ProgramID")); put("title", p.str("title")); put("view_count", p["view_count"] ?: JsonNull) } })))
            // the days a program's episodes were made on (local date-times), those that meet start..end when both are sent
            path.startsWith("/ghoghnoos/api/v1/programs/") && path.endsWith("/episodes/time-ranges") -> {
                val days = (program(path.split('/')[5])?.get("episodes") as? JsonArray).orEmpty()
                    .map { java.time.OffsetDateTime.parse(it.jsonObject.str("created_at")).toLocalDate() }.distinct()
                    .filter { day -> query["start"] == null || query["end"] == null ||
                        !day.atTime(23, 59, 59).isBefore(java.time.LocalDateTime.parse(query["start"])) && !day.atStartOfDay().isAfter(java.time.LocalDateTime.parse(query["end"])) }
                reply(ex, 200, envelope(buildJsonObject {
                    put("resolution", "day")
                    put("time_ranges", JsonArray(days.map { day -> buildJsonObject { put("start", "${day}T00:00:00"); put("end", "${day}T23:59:59") } }))
                }))
            }
            path.startsWith("/ghoghnoos/api/v1/programs/") && path.endsWith("/episodes") -> {
                val size = query["page_size"]?.toIntOrNull() ?: 20
                val own = (program(path.split('/')[5])?.get("episodes") as? JsonArray).orEmpty()
                    // a date filter keeps the episodes made between its two bounds
                    .filter { e -> listOf("starts_from", "ends_to").all { it !in query } || java.time.OffsetDateTime.parse(e.jsonObject.str("created_at")).let { at ->
                        !at.isBefore(java.time.OffsetDateTime.parse(query["starts_from"])) && !at.isAfter(java.time.OffsetDateTime.parse(query["ends_to"])) } }
                reply(ex, 200, envelope(JsonArray(own.drop(((query["page"]?.toIntOrNull() ?: 1) - 1) * size).take(size))))
            }
            path.startsWith("/ghoghnoos/api/v1/programs/") && path.count { it == '/' } == 5 ->
                program(path.substringAfterLast('/'))?.let { reply(ex, 200, envelope(it)) }
                    ?: reply(ex, 404, buildJsonObject { put("message", "no program") })
            path.startsWith("/salighe/api/v1/subscriptions/program/") -> {
                val userId = bearer(ex)?.let { sessions[it] } ?: return unauthorized(ex)
                val programId = path.substringAfterLast('/')
                val mine = follows.getOrPut(userId) { ConcurrentHashMap.newKeySet() }
                when (ex.requestMethod) { "POST" -> mine += programId; "DELETE" -> mine -= programId }
                reply(ex, 200, envelope(buildJsonObject { put("program_id", programId); put("subscribed", programId in mine) }))
            }
            // the VOD catalogue (product part): a content, a season of a serial, a content meta's or a person's contents, paged by first and offset
            path == "/kandoo/vod/content/get-content" ->
                reply(ex, 200, envelope(buildJsonObject { put("content", JsonArray(contents.filter { it.str("content_id") == query["content_id"] })) }))
            path == "/kandoo/vod/content/get-serial" -> reply(ex, 200, envelope(buildJsonObject {
                val parts = contents.filter { it["serial"]?.jsonObject?.str("content_id") == query["content_id"] && it.str("season") == query["season"] }
                put("content", JsonArray(contents.filter { it.str("content_id") == query["content_id"] }.map { JsonObject(it + ("serial_parts" to page(parts, query))) }))
            }))
            // the kids page's episodes: all of a serial's parts, or one season's, each season's newest first
            path == "/kandoo/vod/content/get-kids-serial" || path == "/kandoo/vod/content/get-kids-serial-season" -> reply(ex, 200, envelope(buildJsonObject {
                val parts = contents.filter { it["serial"]?.jsonObject?.str("content_id") == query["content_id"] && ("season" !in query || it.str("season") == query["season"]) }
                    .sortedWith(compareBy<JsonObject> { it.str("season")!!.toInt() }.thenByDescending { it.str("episode")!!.toInt() })
                put("content", JsonArray(contents.filter { it.str("content_id") == query["content_id"] }.map { JsonObject(it + ("serial_parts" to page(parts, query))) }))
            }))
            path == "/kandoo/vod/content-meta/get-content-meta" -> reply(ex, 200, envelope(buildJsonObject {
                val id = query["content_meta_id"]
                val tagged = contents.filter { c -> listOf("genres", "countries", "meta_tags").any { k -> (c[k] as? JsonArray).orEmpty().any { it.jsonObject.str("content_meta_id") == id } } }
                val title = tagged.flatMap { c -> listOf("genres", "countries", "meta_tags").flatMap { k -> (c[k] as? JsonArray).orEmpty() } }.firstOrNull { it.jsonObject.str("content_meta_id") == id }?.jsonObject?.get("title")
                put("content_metas", if (tagged.isEmpty()) JsonArray(emptyList()) else buildJsonArray { add(buildJsonObject { put("content_meta_id", id); title?.let { put("title", it) }; put("contents", page(tagged, query)) }) })
            }))
            // the related row: the other films and serials that share a genre with the content
            path == "/naseh/api/v1/vod/relateds" -> reply(ex, 200, envelope(JsonArray(run {
                val genres = contents.firstOrNull { it.str("content_id") == query["id"] }?.let { c -> (c["genres"] as? JsonArray).orEmpty().map { it.jsonObject.str("content_meta_id") } }.orEmpty()
                contents.filter { c -> c.str("content_id") != query["id"] && c.str("content_type") != "SERIALPARTS" && (c["genres"] as? JsonArray).orEmpty().any { it.jsonObject.str("content_meta_id") in genres } }
                    .map { c -> buildJsonObject { put("ContentID", c.str("content_id")); put("persian_title", c.str("persian_title")); c["media"]?.let { put("media", it) } } }
            })))
            path == "/kandoo/vod/content-meta/get-person" -> reply(ex, 200, envelope(buildJsonObject {
                put("persons", JsonArray(persons.filter { it.str("content_meta_id") == query["person_id"] }.map { p ->
                    JsonObject(p + ("contents" to page(contents.filter { query["person_id"] in castOf(it) }, query)))
                }))
            }))
            // a download link's first segment may be empty (no session), which the request line reads as an authority
            else -> downloads.answer((ex.requestURI.rawAuthority?.let { "//$it" } ?: "") + path)?.let { replyBytes(ex, it) }
                ?: reply(ex, 404, buildJsonObject { put("message", "not found: ${ex.requestMethod} $path ${query.keys}") })
        }
    }

    private val vods get() = (seed["vods"] as JsonArray).map { it.jsonObject }
    private val programs get() = (seed["programs"] as JsonArray).map { it.jsonObject }
    private val contents get() = (seed["contents"] as JsonArray).map { it.jsonObject }
    private val persons get() = (seed["persons"] as JsonArray).map { it.jsonObject }
    /** A program by id: the catalogue's, or else a live TV programme (the archive's programme button opens its page) with its episodes (not its clips), made at their Tehran start (as the seed's created_at: the local time with a Z, as the app reads it). */
    private fun program(id: String?) = programs.firstOrNull { it.str("ProgramID") == id } ?: tv.programs.firstOrNull { it.str("ProgramID") == id }?.let { p ->
        JsonObject(p - "channel" - "tags" + ("episodes" to JsonArray(tv.episodes.filter { it.str("program") == id && it.str("is_clip") != "true" }.map { e -> buildJsonObject {
            put("episode_id", e.str("EpisodeID")); put("title", e.str("title")); put("image", e.str("image")); put("duration", e["duration"]!!)
            put("view_count", e["view_count"]!!); put("created_at", e.str("started_at") + "Z")
        } })))
    }
    /** The ids of the people in a content's cast and crew. */
    private fun castOf(content: JsonObject) = listOf("actors", "director", "writer", "producer", "composer", "cameraman", "editor")
        .flatMap { (content[it] as? JsonArray).orEmpty() }.mapNotNull { it.jsonObject["person"]?.jsonObject?.str("content_meta_id") }
    /** The page of [items] that the query's offset and first ask for. */
    private fun page(items: List<JsonObject>, query: Map<String, String>) =
        JsonArray(items.drop(query["offset"]?.toIntOrNull() ?: 0).take(query["first"]?.toIntOrNull() ?: 20))
    /** Every search the app sent, by its query parameters. */
    val searches = java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()

    /** Titles containing the query text; genres or countries (the parameter repeated for each: any of them), a type, a Gregorian
     *  year range (gregorianGte/gregorianLte, "null" for an open end), age range (the kids search's ageGte/ageLte) or the config's
     *  age levels (ageLimit, their name_en joined by commas) narrows the films; from and size page them, and the programs too (the
     *  app adds each page's programs to those it shows). */
    private fun search(query: Map<String, String>, raw: String): JsonObject {
        searches += query
        fun all(name: String) = raw.split('&').filter { it.startsWith("$name=") }.map { URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val text = query["query"].orEmpty()
        val from = query["from"]?.toInt() ?: 0
        val size = query["size"]?.toInt() ?: 20
        val levels = (seed["search_config"]!!.jsonObject["age_level"] as JsonArray).map { it.jsonObject }
            .filter { it.str("name_en") in query["ageLimit"]?.split(',').orEmpty() }
        val films = vods.filter { v ->
            v.str("persian_title").orEmpty().contains(text) &&
                (query["genre"] == null || (v["genres"] as JsonArray).any { it.jsonPrimitive.content in all("genre") }) &&
                (query["type"] == null || v.str("content_type") == query["type"]) &&
                (query["country"] == null || (v["countries"] as JsonArray).any { it.jsonPrimitive.content in all("country") }) &&
                (v.str("gregorian_release")?.toInt() ?: 0).let { year ->
                    year >= (query["gregorianGte"]?.toIntOrNull() ?: year) && year <= (query["gregorianLte"]?.toIntOrNull() ?: year)
                } &&
                (v.str("age_limit")?.toInt() ?: 0).let { age ->
                    age >= (query["ageGte"]?.toInt() ?: age) && age <= (query["ageLte"]?.toInt() ?: age) &&
                        (query["ageLimit"] == null || levels.any { age in it.str("start")!!.toInt()..it.str("end")!!.toInt() })
                }
        }
        return buildJsonObject {
            put("vod", JsonArray(films.drop(from).take(size)))
            put("program", JsonArray(programs.filter { it.str("title").orEmpty().contains(text) }.drop(from).take(size)))
            put("query_id", UUID.randomUUID().toString())
        }
    }

    /**
     * The first banner whose service, size and channel or tags match the query (a banner without a
     * channel or tags matches any); 404 when none does.
     */
    private fun banner(ex: HttpExchange) {
        val params = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .map { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        fun param(name: String) = params.firstOrNull { it.first == name }?.second
        val tags = params.filter { it.first == "tags" }.map { it.second }
        val found = (seed["banners"] as JsonArray).map { it.jsonObject }.firstOrNull { b ->
            b.str("service") == param("service") && b.str("banner_size") == param("banner_size") &&
                (b.str("channel") == null || b.str("channel") == param("channel")) &&
                (b["tags"] == null || (b["tags"] as JsonArray).any { (it as JsonPrimitive).content in tags })
        } ?: return reply(ex, 404, buildJsonObject { put("message", "no banner") })
        reply(ex, 200, withServer(JsonObject(found.filterKeys { it in setOf("bannerUrl", "callToActionUrl", "impressionUrls", "clickUrls") })))
    }

    /** The app's base URLs, all but its site pointing at this server, so one fetched config re-points the app. */
    private fun baseUrls(): Map<String, JsonElement> = mapOf(
        "base_url_gateway_tw_https" to url, "base_url_gateway_tw" to "127.0.0.1", "base_url_data_tw" to "127.0.0.1:$port",
        "base_url_rahyab_tw" to "127.0.0.1:${https.address.port}", "base_url_static_tw" to url, "base_url_space_tw" to url,
        "base_url_tw" to siteUrl, "base_url_ad_engine_tw" to url, "base_url_cdn_tw" to url, "base_url_cdn_a_tw" to url,
        "growth_book_api_host_url" to "$url/experiments/", "base_url_dl_tw" to url,
        "base_url_beat_tw" to url,
    ).mapValues { JsonPrimitive(it.value) }

    /** Sends a new code to the phone; the resend answer (Receive) carries a text message, step one a list. */
    private fun stepOne(ex: HttpExchange, body: JsonObject, resend: Boolean) {
        val phone = body.str("phone")?.let(::mobile) ?: return reply(ex, 400, buildJsonObject { put("message", "شماره موبایل لازم است") })
        val token = UUID.randomUUID().toString()
        val code = (100000..999999).random().toString()
        otps[token] = phone to code
        println("stand-in server: OTP for $phone is $code")
        reply(ex, 200, buildJsonObject {
            put("token", token); put("dest", if (users[phone] != null) "login" else "register"); put("hasPass", users[phone]?.str("password") != null); put("waiting", 120)
            if (resend) put("message", "کد ارسال شد") else put("message", buildJsonArray { })
        })
    }

    /** A mobile number as the store keys it, with its leading 0 (the app sends it without). */
    private fun mobile(phone: String) = "0" + phone.removePrefix("0")

    private fun stepTwo(ex: HttpExchange, body: JsonObject) {
        val phone = body.str("phone")?.let(::mobile)
        val user = if (phone != null) {
            // password sign-in
            users[phone]?.takeIf { it.str("password") == body.str("password") }
                ?: return reply(ex, 403, buildJsonObject { put("message", "رمز عبور اشتباه است") })
        } else {
            val pending = otps[body.str("token")] ?: return reply(ex, 403, buildJsonObject { put("message", "کد منقضی شده است") })
            if (pending.second != body["verifyCode"]?.jsonPrimitive?.content) return reply(ex, 403, buildJsonObject { put("message", "کد وارد شده اشتباه است") })
            otps.remove(body.str("token"))
            users.getOrPut(pending.first) { buildJsonObject { put("id", "u" + (users.size + 1)); put("phone", pending.first); put("name", "") } }
        }
        val limited = sessionsOf(user.str("id")!!).size >= sessionLimit
        reply(ex, 200, buildJsonObject { put("access_token", issue(user, state = if (limited) "2" else "1")); put("message", "") })
    }

    /**
     * A new token for the sent token's session. The sent one stays valid until its time (an expired one ends here): the app's
     * bearer cache keeps the token it sent the refresh with (Ktor's bearer provider puts it on the refresh call), so after a
     * refresh of its own (the name edit's) its next calls carry it.
     */
    private fun refresh(ex: HttpExchange) {
        val old = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val userId = old?.let { sessions[it] } ?: return unauthorized(ex)
        val jti = jtis[old]
        if (old in expired) { sessions.remove(old); jtis.remove(old) }
        val user = users.values.first { it.str("id") == userId }
        val exp = System.currentTimeMillis() / 1000 + 3600
        reply(ex, 200, buildJsonObject { put("access_token", issue(user, exp, jti = jti)); put("exp", exp); put("message", "") })
    }

    /** Ends [token]'s session: every token issued for it. */
    fun end(token: String) {
        val jti = jtis[token]
        (jtis.filterValues { it == jti }.keys + token).forEach { sessions.remove(it); jtis.remove(it) }
    }

    private fun userOf(token: String) = users.values.first { it.str("id") == sessions[token] }

    private fun sessionRoute(ex: HttpExchange, path: String, body: JsonObject?) {
        if (path == "/shenaseh/api/v2/auth/temp-login") {
            // Takes over: the chosen session ends and its user gets a new one.
            val old = jtis.entries.firstOrNull { it.value == body?.str("jti") }?.key ?: return reply(ex, 404, buildJsonObject { put("message", "نشست پیدا نشد") })
            val user = userOf(old)
            end(old)
            bearer(ex)?.takeIf { atLimit.remove(it) }?.let(::end)
            val token = issue(user)
            return reply(ex, 200, buildJsonObject { put("access_token", token); put("activeSessions", sessionsOf(user.str("id")!!).size); put("message", "") })
        }
        val token = bearer(ex) ?: return unauthorized(ex)
        val userId = sessions.getValue(token)
        when (path.substringAfterLast('/')) {
            "show-list", "list" -> reply(ex, 200, buildJsonObject {
                put("data", buildJsonArray {
                    sessionsOf(userId).forEachIndexed { i, t ->
                        add(buildJsonObject { put("id", i + 1); put("jti", jtis[t]); put("last_activity", System.currentTimeMillis() / 1000); put("name", "Android"); put("icon", JsonNull) })
                    }
                })
                put("message", "")
            })
            "close-all", "close-all-others" -> {
                sessionsOf(userId).filter { jtis[it] != jtis[token] || path.endsWith("close-all") }.forEach(::end)
                reply(ex, 200, buildJsonObject { put("activeSessions", sessionsOf(userId).size); put("message", "") })
            }
            else -> reply(ex, 404, buildJsonObject { put("message", "not found: $path") })
        }
    }

    private fun sessionsOf(userId: String) = sessions.filterValues { it == userId }.keys.filter { it !in expired && it !in atLimit }.distinctBy { jtis[it] ?: it }

    private fun vodItem(idOrToken: String) =
        (seed["vod"] as JsonArray).map { it.jsonObject }.firstOrNull { it.str("contentID") == idOrToken || it.str("content_token") == idOrToken }

    /** The VOD favourites: add (by content token), remove, is-favourite and the paged list. */
    private fun favouriteRoute(ex: HttpExchange, path: String, body: JsonObject?, query: Map<String, String>) {
        val userId = bearer(ex)?.let { sessions[it] } ?: return unauthorized(ex)
        val mine = favourites.getOrPut(userId) { ConcurrentHashMap.newKeySet() }
        val rest = path.removePrefix("/pushe/api/v3/watch/")
        when {
            rest == "add/vod" -> {
                val item = vodItem(body?.str("content_token").orEmpty()) ?: return reply(ex, 404, buildJsonObject { put("message", "محتوا پیدا نشد") })
                mine += item.str("contentID")!!
                reply(ex, 200, buildJsonObject { put("body", JsonNull); put("message", "به فهرست تماشا افزوده شد") })
            }
            rest.startsWith("remove/") -> { mine -= rest.removePrefix("remove/"); reply(ex, 200, envelope(JsonNull)) }
            rest == "list/vod" -> {
                val page = query["page"]?.toInt() ?: 1
                val limit = query["limit"]?.toInt() ?: 20
                val items = mine.mapNotNull { vodItem(it) }.drop((page - 1) * limit).take(limit)
                // the lengths in minutes, as the app reads this list (the seed's are seconds)
                reply(ex, 200, envelope(buildJsonObject { put("list", JsonArray(items.map { JsonObject(it - "content_token" + ("duration" to JsonPrimitive((it.str("duration")?.toInt() ?: 0) / 60))) })) }))
            }
            rest == "list/archive" -> reply(ex, 200, envelope(buildJsonObject { put("list", buildJsonArray { }) }))
            else -> reply(ex, 200, envelope(buildJsonObject { put("isFavorite", rest in mine) }))
        }
    }

    private fun voteSummary(contentId: String, userId: String?): JsonObject {
        val base = seed["votes"]?.jsonObject?.get(contentId)?.jsonObject
        val cast = votes[contentId].orEmpty()
        val likes = (base?.get("like")?.jsonPrimitive?.content?.toInt() ?: 0) + cast.values.count { it == 1 }
        val dislikes = (base?.get("dislike")?.jsonPrimitive?.content?.toInt() ?: 0) + cast.values.count { it == -1 }
        return buildJsonObject {
            put("like", likes); put("dislike", dislikes); put("total", likes + dislikes)
            // the rate is the share of likes in percent, as the app counts it; the status 1 a like, 2 a dislike
            put("rate", if (likes + dislikes == 0) 0f else likes * 100f / (likes + dislikes))
            put("status", when (userId?.let { cast[it] }) { 1 -> 1; -1 -> 2; else -> 0 })
        }
    }

    private fun withServer(json: JsonElement) = Json.parseToJsonElement(json.toString().replace("{server}", url))

    /** An unsigned JWT whose claims name the user and the one profile the app shows. */
    private fun issue(user: JsonObject, exp: Long = System.currentTimeMillis() / 1000 + 3600, state: String = "1", jti: String? = null): String {
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val claims = buildJsonObject {
            put("sub", user.str("id")); put("userId", user.str("id")); put("suid", user.str("id")); put("phoneNumber", user.str("phone"))
            put("phone", user.str("phone")); put("ls", state)
            put("name", user.str("name")); put("exp", exp); put("jti", jti ?: UUID.randomUUID().toString())
            // each token its own, a refresh's (its session's jti, maybe its exp) too
            put("nonce", UUID.randomUUID().toString())
            put("profiles", buildJsonArray {
                add(buildJsonObject {
                    put("ag", 0); put("al", false); put("ap", true); put("id", user.str("id")); put("im", false)
                    put("nm", user.str("name")); put("ph", user.str("photo") ?: ""); put("ps", JsonNull)
                })
            })
        }
        val token = listOf("""{"alg":"none","typ":"JWT"}""", claims.toString()).joinToString(".") { b64.encodeToString(it.toByteArray()) } + "."
        sessions[token] = user.str("id")!!
        jtis[token] = claims.str("jti")!!
        if (state == "2") atLimit += token
        return token
    }

    private fun bearer(ex: HttpExchange): String? =
        ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { sessions.containsKey(it) && it !in expired }

    private fun unauthorized(ex: HttpExchange) {
        ex.responseHeaders.add("WWW-Authenticate", "Bearer")
        reply(ex, 401, buildJsonObject { put("message", "ابتدا وارد شوید") })
    }

    /** A space or page of the seed by its name, in the envelope under [key]; 404 when there is none. */
    private fun named(ex: HttpExchange, table: String, name: String?, key: String) {
        val item = (seed[table] as JsonObject)[name.orEmpty()] ?: return reply(ex, 404, buildJsonObject { put("message", "no $table/$name") })
        reply(ex, 200, envelope(buildJsonObject { put(key, item) }))
    }

    /** A self-hosted event's reply in the shape the app reads it (LiveBrokerRequest's keys), from the event's own fields; a field the event does not carry is empty. */
    private fun eventReply(event: JsonObject) = buildJsonObject {
        val fields = mapOf("ath" to "token", "av" to "marketVersion", "ci" to "clientName", "coti" to "contentTitle", "dv" to "deviceName", "mk" to "market",
            "os" to "os", "ov" to "osVersion", "ps" to "playerState", "ua" to "userAgent", "us" to "userStatus", "up" to "userPath")
        listOf("ath", "av", "chdc", "chid", "ci", "coti", "dv", "fd", "mk", "os", "ov", "ps", "ql", "rs", "ua", "sp", "xls", "us", "dl", "up")
            .forEach { put(it, fields[it]?.let { key -> event.str(key) }.orEmpty()) }
        listOf("mtn", "rwt", "stp", "vl", "af", "wc").forEach { put(it, 0) }
    }

    private fun envelope(body: JsonElement) = buildJsonObject { put("body", body); put("message", JsonNull) }

    private fun reply(ex: HttpExchange, status: Int, json: JsonElement) {
        val bytes = json.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun replyBytes(ex: HttpExchange, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", "video/mp4")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun replyText(ex: HttpExchange, text: String) {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", if (text.startsWith("#EXTM3U")) "application/vnd.apple.mpegurl" else "application/dash+xml")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

    companion object {
        /** Runs the server until the process ends: `StandInServer [port]` (default 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(port = args.firstOrNull()?.toInt() ?: 8080).start()
            println("stand-in server on ${server.url}; set the sazeh_first_domain setting to ${server.url}; its ad host (https://127.0.0.1:${server.https.address.port}) presents stubs/server/standin.p12")
        }

        const val PASSWORD = "standin"

        /**
         * The ad host's key and self-signed certificate for 127.0.0.1 (`stubs/server/standin.p12`, password [PASSWORD]); the
         * certificate alone is `standin-trust.p12`, the trust a device or JVM needs to reach the ad host (the tests' JVM takes it
         * as `javax.net.ssl.trustStore`, see pom.xml), as a user CA installed on a phone.
         */
        fun keyStore(): KeyStore = KeyStore.getInstance("PKCS12").apply { File("stubs/server/standin.p12").inputStream().use { load(it, PASSWORD.toCharArray()) } }
    }
}
