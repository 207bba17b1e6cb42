// Stand-in for the favourite archive episodes (pushe add/list archive, salighe add/remove episode) and the followed
// programs (salighe subscriptions) and the user's uploads (kandoo ugc, seeded from ugc-seed.json), part of StandInServer. Own code from the callers (PusheRemoteSourceImp,
// LibraryRemoteSourceImpl): an episode of tv-seed.json is kept by its EpisodeID in the same per-user set as the VOD
// favourites, so the is-favourite and remove routes answer for both; the followed programmes are the server's follows
// (the program page's route, so listed for type "program" only), from the catalogue or tv-seed.json.
package standin

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class FavouriteArchivesApi(
    private val follows: Map<String, Set<String>>, private val catalogue: () -> List<JsonObject>,
    seedFile: File = File("stubs/server/tv-seed.json"), ugcFile: File = File("stubs/server/ugc-seed.json"),
) {
    private val seed = Json.parseToJsonElement(seedFile.readText()).jsonObject
    private val episodes = (seed["episodes"] as JsonArray).map { it.jsonObject }
    private val programs = (seed["programs"] as JsonArray).map { it.jsonObject }
    /** Each user's uploaded videos, newest last, by user id. */
    val uploads = ConcurrentHashMap(Json.parseToJsonElement(ugcFile.readText()).jsonObject.mapValues { (it.value as JsonArray).toMutableList() })

    /** The reply (status and JSON) to a path of this API for [user], whose favourites are [mine]. */
    fun answer(path: String, body: JsonObject?, query: Map<String, String>, mine: MutableSet<String>, user: String): Pair<Int, JsonElement> {
        when {
            path == "/kandoo/ugc/getUGCListOfUser" -> {
                val page = query["page"]?.toInt() ?: 1
                val list = uploads[user].orEmpty().reversed().drop((page - 1) * 20).take(20)
                return 200 to buildJsonObject { put("body", buildJsonObject { put("ugcListOfUser", JsonArray(list)) }); put("message", JsonNull) }
            }
            path == "/salighe/api/v1/subscriptions" -> {
                val page = query["page"]?.toInt() ?: 1
                val limit = query["limit"]?.toInt() ?: 20
                val list = follows[user].orEmpty().filter { query["type"] == "program" }.sorted().drop((page - 1) * limit).take(limit).mapNotNull { id -> (programs + catalogue()).firstOrNull { it.text("ProgramID") == id } }.map { p ->
                    buildJsonObject { put("id", p.text("ProgramID")); put("title", p.text("title")); put("view_count", p["view_count"] ?: JsonNull); put("image", p.text("image")) }
                }
                return 200 to buildJsonObject { put("body", buildJsonObject { put("list", JsonArray(list)) }); put("message", JsonNull) }
            }
            path.endsWith("/watch/add/archive") || path.endsWith("/watch/add/episode") -> {
                val key = body?.text("episode_token") ?: body?.text("episode_id")
                val episode = episodes.firstOrNull { it.text("episode_token") == key || it.text("EpisodeID") == key } ?: return 404 to message("قسمت پیدا نشد")
                mine += episode.text("EpisodeID")!!
            }
            path.startsWith("/salighe/api/v1/watch/remove/") -> mine -= path.substringAfterLast('/')
            path.endsWith("/watch/list/archive") -> {
                val page = query["page"]?.toInt() ?: 1
                val limit = query["limit"]?.toInt() ?: 20
                val list = episodes.filter { it.text("EpisodeID") in mine }.drop((page - 1) * limit).take(limit).map { e ->
                    val program = programs.first { it.text("ProgramID") == e.text("program") }
                    buildJsonObject {
                        put("EpisodeID", e.text("EpisodeID")); put("title", e.text("title")); put("image", e.text("image"))
                        put("duration", e["duration"] ?: JsonNull)
                        put("program", buildJsonObject { put("ProgramID", program.text("ProgramID")); put("title", program.text("title")) })
                    }
                }
                return 200 to buildJsonObject { put("body", buildJsonObject { put("list", JsonArray(list)) }); put("message", JsonNull) }
            }
            else -> return 404 to message("not found")
        }
        return 200 to buildJsonObject { put("body", JsonNull); put("message", JsonNull) }
    }

    private fun message(text: String) = buildJsonObject { put("message", text) }
    private fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
}
