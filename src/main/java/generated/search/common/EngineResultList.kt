/*
 * Holds one search engine's result list for kotlinx.serialization, mapping snake_case JSON keys to
 * the Kotlin properties through SerialName annotations.
 */
package generated.search.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only engine, engineVersion, status and items lack defaults, so decoding fails when any of them
 * is absent, while every other field falls back to null.
 */
@Serializable
data class EngineResultList(
    val engine: SearchProvider,
    @SerialName("engine_version")
    val engineVersion: String,
    @SerialName("index_version")
    val indexVersion: String? = null,
    @SerialName("query_profile_version")
    val queryProfileVersion: String? = null,
    val status: EngineResultStatus,
    @SerialName("latency_ms")
    val latencyMs: Int? = null,
    @SerialName("result_count")
    val resultCount: Int? = null,
    @SerialName("total_hits")
    val totalHits: Int? = null,
    @SerialName("collection_grouping")
    val collectionGrouping: CollectionGrouping? = null,
    val items: List<EngineResultItem>,
)
