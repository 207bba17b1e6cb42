package generated.search.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An individual item returned directly from a search engine.
 */
@Serializable
data class EngineResultItem(
    /** The external identifier of the item. */
    val id: String,
    /** The kind of search item this entry represents. */
    val type: SearchItemType,
    /** The ranked position of this item within the engine's results. */
    val position: Int,
    /** Optional score assigned by the engine. */
    @SerialName("engine_score") val engineScore: Double? = null,
    /** Optional raw identifier used by the engine. */
    @SerialName("raw_engine_id") val rawEngineId: String? = null,
    /** If this item is a member of a collection, this is its collection ID. */
    @SerialName("collection_id") val collectionId: String? = null,
    /** The display title. */
    val title: String? = null,
    /** Indicates whether this specific entry is the primary representation of its parent collection. */
    @SerialName("is_collection_representative") val isCollectionRepresentative: Boolean? = null,
    /** Informational list of fields that matched the query. */
    @SerialName("matched_fields") val matchedFields: List<String>? = null,
    /** The index this item comes from. */
    @SerialName("source_index") val sourceIndex: String? = null,
)
