/*
 * Gson row for one related tag, mapping the JSON keys TagID, episode_count and program_count onto
 * Kotlin property names.
 */
package net.jalvatec.data.sharemodel.tagmodule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
/**
 * The counts are nullable Long values, so a missing count reads as null rather than zero.
 */
@Keep
data class QueryRelatedTagsByTagID(
    @SerializedName("TagID")
    val tagID: String,
    @SerializedName("episode_count")
    val episodeCount: Long? = null,
    val name: String? = null,
    @SerializedName("program_count")
    val programCount: Long? = null
)
