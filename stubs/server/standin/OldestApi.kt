// Stand-in for the oldest version's REST API and the older Java version's /v2/home config and live page ("/v2?action=..." and "/v2/..." under the routed web server of net.jalvatec.webservices),
// part of StandInServer. Own code from the callers (RestProxy, UserApis): every reply is the ApiDto envelope
// {code, message, data: [...]} (code 200; the routed server's getChannelLinks and getEpisodeDetails answer bare, as their commands read them), a sign-in step answers one status item (code 1 for done), and a new token travels in "headers" → "User-Token".
package standin

import com.ibm.icu.util.Calendar
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

class OldestApi {
    companion object {
        /** Where the configuration's default_php_services_url sends the SOAP commands. */
        const val SOAP_PATH = "/v2/soap"
        /** The episode lists of the topest-programs and live pages: the catalogue's episodes, ten a page. */
        val EPISODE_LISTS = setOf("/v2/programs/getFeaturedPrograms", "/v2/programs/getNewestPrograms",
            "/v2/programs/getMostViewedPrograms", "/v2/programs/getTopRatedPrograms")
        val PATHS = setOf("/v2", "/v2/user/signin", "/v2/user/verify", "/v2/user/authenticateUser", "/v2/user/registerUser",
            "/v2/user/resendConfirmationEmail", "/v2/user/requestResetPassword", "/v2/user/resetPassword", "/v2/programs/getSearchPrograms", "/v2/programs/getSearchEpisodes",
            "/v2/home/getConfiguration", "/v2/home/getHomeEntries", "/v2/home/getChannelsAndPromotions", "/v2/channels/getChannels", "/v2/home/getCategoryAndGenres",
            "/v2/home/getPromotions", "/v2/channels/getChannelLinks", "/v2/programs/getEpisodeDetails", "/v2/programs/getOtherEpisodes",
            "/v2/programs/getProgramsByCategoryGenre", "/v2/programs/getEpisodesByCategoryGenre", "/v2/hourly_archive/getHourlyArchivePrograms", "/v2/programs/getContentArchivePrograms",
            "/v2/programs/getProgramDetails", "/v2/programs/getTrendWithEpisodes", "/episodes/content-archive", "/episodes/suggested",
            "/v2/channels/getChannelEpg", "/v2/home/commitMobileBugReport") + EPISODE_LISTS
        val TEHRAN: java.time.ZoneId = java.time.ZoneId.of("Asia/Tehran")
        /** The older Java version's program page lists a program's episodes at "/programs/<id>/episodes". */
        val PROGRAM_EPISODES = Regex("/programs/(\\d+)/episodes")
    }

    /** Favourite programs and episodes by the SOAP service's UserID: "program:<id>" and "episode:<id>". */
    val favourites = ConcurrentHashMap<String, MutableSet<String>>()

    /**
     * The SOAP service (SoapCommand): the body's element names the action, its children are the arguments; the answer's
     * return element holds the reply document as text (a <State> of 1 for done, 0 for not; the favourites' <program>
     * and <episode> elements). An unknown action is a fault.
     */
    fun soap(envelope: String): Pair<Int, String> {
        val document = javax.xml.parsers.DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
            .newDocumentBuilder().parse(org.xml.sax.InputSource(java.io.StringReader(envelope)))
        val call = document.getElementsByTagNameNS("*", "Body").item(0).childNodes.let { nodes ->
            (0 until nodes.length).map { nodes.item(it) }.first { it is org.w3c.dom.Element } as org.w3c.dom.Element }
        val args = call.childNodes.let { nodes -> (0 until nodes.length).map { nodes.item(it) }.filterIsInstance<org.w3c.dom.Element>()
            .associate { it.localName to it.textContent } }
        val user = args["UserID"].orEmpty()
        // the program or episode an add or remove names
        val item = args["EpisodeID"]?.let { id -> "episode:$id".takeIf { episodes.any { it.text("id") == id } } }
            ?: args["ProgramID"]?.let { id -> "program:$id".takeIf { programs.any { it.text("id") == id } } }
        val reply = when (call.localName) {
            "mobile_app_addToFavoriteList" -> state(item != null && user.isNotEmpty() && favourites.getOrPut(user) { ConcurrentHashMap.newKeySet() }.add(item))
            "mobile_app_removeFromFavoriteList" -> state(item != null && favourites[user]?.remove(item) == true)
            "mobile_app_getFavoriteProgramsAndEpisodes" -> favouritesXml(favourites[user].orEmpty())
            else -> return 500 to soapEnvelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>no such action: ${call.localName}</faultstring></soap:Fault>")
        }
        val text = reply.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        return 200 to soapEnvelope("<ns1:${call.localName}Response xmlns:ns1=\"${call.namespaceURI}\"><return>$text</return></ns1:${call.localName}Response>")
    }

    private fun state(done: Boolean) = "<result><State>${if (done) 1 else 0}</State></result>"

    private fun favouritesXml(ids: Set<String>): String {
        fun esc(v: String?) = v.orEmpty().replace("&", "&amp;").replace("<", "&lt;")
        val programXml = programs.filter { "program:${it.text("id")}" in ids }.joinToString("") {
            "<program><ID>${it.text("id")}</ID><Title>${esc(it.text("title"))}</Title><ChannelID>${it.text("channel_id") ?: 0}</ChannelID></program>" }
        val episodeXml = episodes.filter { "episode:${it.text("id")}" in ids }.joinToString("") { e ->
            val program = e["program"] as? JsonObject
            "<episode><ID>${e.text("id")}</ID><ProgramID>${program?.text("id")}</ProgramID><Title>${esc(e.text("title"))}</Title>" +
                "<ProgramTitle>${esc(program?.text("title"))}</ProgramTitle><ShowTime>${esc(e.text("show_time"))}</ShowTime></episode>" }
        return "<favorites>$programXml$episodeXml</favorites>"
    }

    private fun soapEnvelope(body: String) =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>$body</soap:Body></soap:Envelope>"

    /** Phone sign-ins waiting for their code, by the token handed out with the code: name, phone and code. */
    val pendingSignins = ConcurrentHashMap<String, Triple<String, String, String>>()
    /** Signed-in users by session token: name and phone (the e-mail for an e-mail sign-in). */
    val sessions = ConcurrentHashMap<String, Pair<String, String>>()

    /** An account registered with an e-mail (the sign-in dialog): its id (the SOAP service's UserID), name and the password's MD5 as the app sends it. */
    data class Account(val id: Long, val name: String, val email: String, val passwordMd5: String)
    /** The e-mail accounts by e-mail; the e-mails asked for an activation mail or a password reset, in order. */
    val accounts = ConcurrentHashMap<String, Account>()
    val mailsSent = java.util.concurrent.CopyOnWriteArrayList<String>()
    /** The password resets mailed and not yet used: the mail's token and the account's e-mail. */
    val resetTokens = ConcurrentHashMap<String, String>()

    /** The programs of the catalogue (seed "oldest_programs"): id, title, pictures, category, genre, rate and views. */
    private var programs: List<JsonObject> = emptyList()
    /** The channels, programme categories and promotions the start page stores (seed "oldest_channels", ...). */
    private var channels: List<JsonObject> = emptyList()
    private var categories: List<JsonObject> = emptyList()
    private var promotions: List<JsonObject> = emptyList()
    private var episodes: List<JsonObject> = emptyList()
    /** The archive's hour chunks: channel, how many days before today, title and links (seed "oldest_hourly_archive"). */
    private var hourlyArchive: List<JsonObject> = emptyList()
    /** The trend tags: id, name, descriptor, parent id (0 for the top) and the ids of their episodes (seed "oldest_trends"). */
    private var trends: List<JsonObject> = emptyList()

    fun seed(seed: JsonObject) {
        programs = (seed["oldest_programs"] as? kotlinx.serialization.json.JsonArray)?.map { it as JsonObject }.orEmpty()
        channels = (seed["oldest_channels"] as? kotlinx.serialization.json.JsonArray)?.map { it as JsonObject }.orEmpty()
        categories = (seed["oldest_categories"] as? kotlinx.serialization.json.JsonArray)?.map { it as JsonObject }.orEmpty()
        trends = (seed["oldest_trends"] as? kotlinx.serialization.json.JsonArray)?.map { it as JsonObject }.orEmpty()
        hourlyArchive = (seed["oldest_hourly_archive"] as? kotlinx.serialization.json.JsonArray)?.map { it as JsonObject }.orEmpty()
        episodes = (seed["oldest_episodes"] as? kotlinx.serialization.json.JsonArray)?.map { it as JsonObject }.orEmpty()
        promotions = (seed["oldest_promotions"] as? kotlinx.serialization.json.JsonArray)?.map { it as JsonObject }.orEmpty()
        notification = seed["oldest_notification"] as? JsonObject
        configuration = seed["older_b_configuration"] as? JsonObject
        livePage = seed["older_b_live_page"] as? JsonObject
        epg = seed["older_b_epg"] as? JsonObject ?: JsonObject(emptyMap())
        homeEntries = (seed["older_b_home_entries"] as? kotlinx.serialization.json.JsonArray)?.map { it as JsonObject }.orEmpty()
        messages = (seed["older_b_messages"] as? kotlinx.serialization.json.JsonArray)?.map { it as JsonObject }.orEmpty()
    }

    /** The older Java version's configuration (update and router entries) and live page (channels, promotions). */
    var configuration: JsonObject? = null
    var livePage: JsonObject? = null
    /** The older Java version's home entries (seed "older_b_home_entries"): a title, a type and the ids of the stored items. */
    var homeEntries: List<JsonObject> = emptyList()
    /** The message box's messages (seed "older_b_messages"): id, subject, send date, HTML content, read; while down, it answers 500. */
    var messages: List<JsonObject> = emptyList()
    @Volatile var messageBoxDown = false

    /** The message box server (under "/messagebox/v1"): "messages" ten a page, "messages/<id>" one message; null for other paths. */
    fun messageBox(path: String, query: Map<String, String>): Pair<Int, kotlinx.serialization.json.JsonElement>? = when {
        !path.startsWith("/messagebox/v1/messages") -> null
        messageBoxDown -> 500 to envelope(500, "message box down")
        path == "/messagebox/v1/messages" -> 200 to envelope(200, "", items = messages.drop((query["page"]?.toIntOrNull() ?: 0) * 10).take(10))
        else -> 200 to envelope(200, "", items = messages.filter { it.text("id") == path.substringAfterLast('/') })
    }

    /** The programme guides of the older Java version's channels, by descriptor. */
    private var epg = JsonObject(emptyMap())

    /** The notification for the app's users (seed "oldest_notification"), or null for none. */
    var notification: JsonObject? = null

    /** The bug reports received (their fields as sent), oldest first; how many times the configuration was asked for. */
    val bugReports = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
    val configurationsServed = java.util.concurrent.atomic.AtomicInteger()

    /** The reply to a path of this API (status and body), or null when the path is not one of its. */
    fun answer(path: String, body: JsonObject?, userToken: String?, query: Map<String, String> = emptyMap()): Pair<Int, kotlinx.serialization.json.JsonElement>? = when (path) {
        // (the newest tab's channel_id, when given, keeps that channel's; most viewed and top rated go by view_count and rate, whatever their type)
        in EPISODE_LISTS -> 200 to envelope(200, "", items = episodes.filter { query["channel_id"].let { c -> c == null || (it["program"] as? JsonObject)?.text("channel_id") == c } }
            .sortedByDescending { mapOf("/v2/programs/getMostViewedPrograms" to "view_count", "/v2/programs/getTopRatedPrograms" to "rate")[path]?.let { key -> it.text(key)?.toDouble() } ?: 0.0 }
            .map { JsonObject(it - "vod_link") }.drop((query["page"]?.toIntOrNull() ?: 0).coerceAtLeast(0) * 10).take(10))
        "/v2/programs/getSearchPrograms" -> {
            val words = query["search_query"].orEmpty().trim()
            val page = query["page"]?.toIntOrNull() ?: 0
            // ten a page; the first page is 0
            val found = if (words.isEmpty()) emptyList() else programs.filter { it.text("title").orEmpty().contains(words, ignoreCase = true) }
            200 to envelope(200, "", items = found.drop(page.coerceAtLeast(0) * 10).take(10))
        }
        // the routed server's own actions: "?action=getNotification&Version=<app version>"
        "/v2" -> when (query["action"]) {
            "getNotification" -> 200 to envelope(200, "", notification)
            // the older commands' (LiveLinksTask, ProgramEpisodeDetailsTask, ProgramDetailsTask) bare replies: a channel's links, an episode with its links, a program
            "getChannelLinks" -> channels.firstOrNull { it.text("id") == query["channel_id"] }
                ?.let { 200 to (it["links"] ?: kotlinx.serialization.json.JsonArray(emptyList())) } ?: (404 to envelope(404, "no such channel"))
            "getEpisodeDetails" -> episodes.firstOrNull { it.text("id") == query["episode_id"] }?.let { 200 to it } ?: (404 to envelope(404, "no such episode"))
            "getProgramDetails" -> programs.firstOrNull { it.text("id") == query["program_id"] }?.let { 200 to it } ?: (404 to envelope(404, "no such program"))
            else -> 404 to envelope(404, "no such action")
        }
        // a channel's archived hours on the day asked for (the Jalali "date" the archive pages send; the seed's hours are "days_ago" days before today)
        "/v2/hourly_archive/getHourlyArchivePrograms" -> 200 to envelope(200, "", items = hourlyArchive.filter { it.text("channel_id") == query["channel_id"]
                && jalali(java.time.LocalDate.now(TEHRAN).minusDays(it.text("days_ago")!!.toLong())) == query["date"] }.map { JsonObject(it - "days_ago") })
        // the content archive: the episodes a channel showed on the day asked for (their show_time's day), ten a page
        "/v2/programs/getContentArchivePrograms" -> 200 to envelope(200, "", items = episodes.filter { (it["program"] as? JsonObject)?.text("channel_id") == query["channel_id"]
                && it.text("show_time")?.let { time -> jalali(java.time.LocalDate.parse(time.take(10))) } == query["date"] }
            .map { JsonObject(it - "vod_link") }.drop((query["page"]?.toIntOrNull() ?: 0).coerceAtLeast(0) * 10).take(10))
        // the older Java version's lists: a channel's archived episodes (first page only), the episodes besides the one playing
        "/episodes/content-archive" -> 200 to envelope(200, "", items = episodes.filter { (it["program"] as? JsonObject)?.text("channel_id") == query["channel_id"] }
            .takeIf { (query["page"]?.toIntOrNull() ?: 0) <= 0 }.orEmpty().map { JsonObject(it - "vod_link") })
        "/episodes/suggested" -> 200 to envelope(200, "", items = episodes.filter { it.text("id") != query["episode_id"] }
            .takeIf { (query["page"]?.toIntOrNull() ?: 0) <= 0 }.orEmpty().map { JsonObject(it - "vod_link") })
        "/v2/programs/getTrendWithEpisodes" -> 200 to envelope(200, "", trend(query))
        "/v2/programs/getProgramDetails" -> 200 to envelope(200, "", items = programs.filter { it.text("id") == query["program_id"] })
        // a category's (or a comma-separated list's) programs (or their episodes) of the genre (none: all), by the order type (newest: the last added first; top_rated; most_viewed), ten a page
        "/v2/programs/getProgramsByCategoryGenre", "/v2/programs/getEpisodesByCategoryGenre" -> 200 to envelope(200, "", items = programs.filter { it.text("category_id") in query["category_id"].orEmpty().split(",")
                && query["genre_id"].let { genre -> genre.isNullOrEmpty() || it.text("genre_id") == genre } }
            .let { found -> if (path == "/v2/programs/getProgramsByCategoryGenre") found else episodes.filter { e -> found.any { it.text("id") == (e["program"] as? JsonObject)?.text("id") } }.map { JsonObject(it - "vod_link") } }
            .sortedByDescending { (mapOf("newest" to "id", "top_rated" to "rate", "most_viewed" to "view_count")[query["order_type"]]?.let { key -> it.text(key) } ?: "0").toDouble() }
            .drop((query["page"]?.toIntOrNull() ?: 0).coerceAtLeast(0) * 10).take(10))
        // the episodes whose title or program's title has the words, ten a page
        "/v2/programs/getSearchEpisodes" -> {
            val words = query["search_query"].orEmpty().trim()
            val found = if (words.isEmpty()) emptyList() else episodes.filter {
                listOf(it.text("title"), (it["program"] as? JsonObject)?.text("title")).any { t -> t.orEmpty().contains(words, ignoreCase = true) } }
            200 to envelope(200, "", items = found.map { JsonObject(it - "vod_link") }.drop((query["page"]?.toIntOrNull() ?: 0).coerceAtLeast(0) * 10).take(10))
        }
        "/v2/home/getConfiguration" -> { configurationsServed.incrementAndGet(); 200 to envelope(200, "", configuration) }
        // a bug report (the drawer's dialog): kept with its device fields; one without a description is refused
        "/v2/home/commitMobileBugReport" ->
            if (body?.text("description").isNullOrBlank()) 200 to envelope(200, "", status(0, "a description is needed"))
            else { bugReports += body!!; 200 to envelope(200, "", status(1, "thank you for the report")) }
        "/v2/home/getChannelsAndPromotions" -> 200 to envelope(200, "", livePage)
        // the home entries, each with the stored episodes, programs or channels it names
        "/v2/home/getHomeEntries" -> 200 to envelope(200, "", items = homeEntries.map { entry ->
            val ids = (entry["ids"] as? kotlinx.serialization.json.JsonArray)?.map { (it as JsonPrimitive).content }.orEmpty()
            val store = when (entry.text("type")) { "episode", "episode-poster" -> episodes; "program", "program-poster" -> programs; "channel" -> channels; "trend" -> trends; else -> emptyList() }
            JsonObject(entry - "ids" + ("items" to kotlinx.serialization.json.JsonArray(ids.mapNotNull { id -> store.firstOrNull { it.text("id") == id } })))
        })
        // an episode with its links, and the other episodes of its program
        "/v2/programs/getEpisodeDetails" -> episodes.firstOrNull { it.text("id") == query["episode_id"] }
            ?.let { 200 to envelope(200, "success", it) } ?: (200 to envelope(404, "no such episode"))
        "/v2/programs/getOtherEpisodes" -> 200 to envelope(200, "", items = episodes.filter {
            (it["program"] as? JsonObject)?.text("id") == query["program_id"] && it.text("id") != query["episode_id"] })
        "/v2/channels/getChannels" -> 200 to envelope(200, "", items = channels.map { JsonObject(it - "links") })
        // the channel with its stream links (also as "channel" and "links", as the older Java version reads them); the app reads the message "success"
        "/v2/channels/getChannelLinks" -> channels.firstOrNull { it.text("id") == query["channel_id"] }
            ?.let { 200 to envelope(200, "success", JsonObject(it + ("channel" to JsonObject(it - "links")))) } ?: (200 to envelope(404, "no such channel"))
        // a channel's programme guide (seed "older_b_epg", by channel descriptor)
        "/v2/channels/getChannelEpg" -> 200 to envelope(200, "", items = (epg[query["descriptor"]] as? kotlinx.serialization.json.JsonArray)
            ?.map { it as JsonObject }.orEmpty())
        "/v2/home/getCategoryAndGenres" -> 200 to envelope(200, "", items = categories)
        "/v2/home/getPromotions" -> 200 to envelope(200, "", items = promotions)
        "/v2/user/signin" -> {
            val name = body?.text("name").orEmpty()
            val phone = body?.text("phone").orEmpty()
            if (name.isEmpty() || phone.length < 5) 200 to envelope(400, "name and phone are needed")
            else {
                val token = UUID.randomUUID().toString()
                pendingSignins[token] = Triple(name, phone, "%04d".format(Random.nextInt(10000)))
                200 to envelope(200, "code sent", status(1, "code sent"), token)
            }
        }
        // the sign-in dialog's calls: each answers one item, the user (none known: an empty one) or a status (1 for done)
        "/v2/user/registerUser" -> {
            val email = body?.text("email").orEmpty()
            synchronized(accounts) {
                if (email.isEmpty() || accounts.containsKey(email)) 200 to envelope(200, "", status(0, "this e-mail cannot be registered"))
                else {
                    accounts[email] = Account(1000L + accounts.size, body?.text("name").orEmpty(), email, body?.text("password").orEmpty())
                    mailsSent += email
                    200 to envelope(200, "", status(1, "activation e-mail sent"))
                }
            }
        }
        "/v2/user/authenticateUser" -> {
            val account = accounts[body?.text("email").orEmpty()]?.takeIf { it.passwordMd5 == body?.text("password") }
            if (account == null) 200 to envelope(200, "", buildJsonObject { })
            else {
                val session = UUID.randomUUID().toString()
                sessions[session] = account.name to account.email
                200 to envelope(200, "", buildJsonObject {
                    put("user_info", buildJsonObject { put("id", account.id); put("name", account.name); put("email", account.email) })
                    put("token", session)
                }, session)
            }
        }
        "/v2/user/resendConfirmationEmail", "/v2/user/requestResetPassword" -> {
            val email = body?.text("email").orEmpty()
            if (!accounts.containsKey(email)) 200 to envelope(200, "", status(0, "no account has this e-mail"))
            else {
                mailsSent += email
                if (path.endsWith("requestResetPassword")) resetTokens[UUID.randomUUID().toString()] = email
                200 to envelope(200, "", status(1, "an e-mail was sent to $email"))
            }
        }
        // the new password with the reset mail's token (the new-password dialog)
        "/v2/user/resetPassword" -> {
            val email = body?.text("token")?.let { resetTokens.remove(it) }
            val account = email?.let { accounts[it] }
            if (account == null) 200 to envelope(200, "", status(0, "this reset link is not valid"))
            else {
                accounts[account.email] = account.copy(passwordMd5 = body?.text("password").orEmpty())
                200 to envelope(200, "", status(1, "the password was changed"))
            }
        }
        "/v2/user/verify" -> {
            val pending = userToken?.let { pendingSignins[it] }
            when {
                pending == null -> 200 to envelope(401, "no sign-in waiting for a code")
                pending.third != body?.text("verify_code") -> 200 to envelope(200, "", status(0, "wrong code"))
                else -> {
                    pendingSignins.remove(userToken)
                    val session = UUID.randomUUID().toString()
                    sessions[session] = pending.first to pending.second
                    200 to envelope(200, "signed in", status(1, "signed in"), session)
                }
            }
        }
        else -> PROGRAM_EPISODES.matchEntire(path)?.let { match ->
            200 to envelope(200, "", items = episodes.filter { (it["program"] as? JsonObject)?.text("id") == match.groupValues[1] }
                .takeIf { (query["page"]?.toIntOrNull() ?: 0) <= 0 }.orEmpty().map { JsonObject(it - "vod_link") })
        }
    }

    /**
     * A trend (by "trend_id" or "trend_descriptor"; none is the top) with its child tags, itself and its parents up to the
     * top, and its episodes (all of them at the top); later pages have no more episodes.
     */
    private fun trend(query: Map<String, String>): JsonObject {
        val tag = trends.firstOrNull { it.text("id") == query["trend_id"] || it.text("url_descriptor") == query["trend_descriptor"] }
        val id = tag?.text("id") ?: "0"
        val chain = generateSequence(tag) { t -> trends.firstOrNull { it.text("id") == t.text("parent") } }.toList()
        val ids = (tag?.get("episodes") as? kotlinx.serialization.json.JsonArray)?.map { (it as JsonPrimitive).content }
        val items = episodes.filter { ids == null || it.text("id") in ids }.takeIf { (query["page"]?.toIntOrNull() ?: 0) <= 0 }.orEmpty()
        fun tagOf(t: JsonObject) = JsonObject(t.filterKeys { it in setOf("id", "name_fa", "url_descriptor") })
        return buildJsonObject {
            put("trends", buildJsonArray { trends.filter { it.text("parent") == id }.forEach { add(tagOf(it)) } })
            put("parents", buildJsonArray { chain.forEach { add(tagOf(it)) } })
            put("items", buildJsonArray { items.forEach { add(JsonObject(it - "vod_link")) } })
        }
    }

    /** A day's Jalali date ("yyyy-MM-dd", month from 1), as the archive pages ask for a day (in Tehran). */
    private fun jalali(day: java.time.LocalDate) = Calendar.getInstance(com.ibm.icu.util.TimeZone.getTimeZone("Asia/Tehran"), com.ibm.icu.util.ULocale("en@calendar=persian"))
        .run { time = java.util.Date.from(day.atStartOfDay(TEHRAN).toInstant()); String.format(java.util.Locale.US, "%04d-%02d-%02d", get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DATE)) }

    /** The code sent to a phone (what its owner reads in the message), or null. */
    fun codeSentTo(phone: String): String? = pendingSignins.values.firstOrNull { it.second == phone }?.third

    private fun status(code: Int, message: String) = buildJsonObject { put("code", code); put("message", message) }

    private fun envelope(code: Int, message: String, item: JsonObject? = null, token: String? = null, items: List<JsonObject> = listOfNotNull(item)) = buildJsonObject {
        put("code", code)
        put("message", message)
        put("data", buildJsonArray { items.forEach { add(it) } })
        if (token != null) put("headers", buildJsonObject { put("User-Token", token) })
    }

    private fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.content
}
