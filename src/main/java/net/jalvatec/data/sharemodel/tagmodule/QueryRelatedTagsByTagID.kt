package net.jalvatec.data.sharemodel.tagmodule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only tagID is required. The counts and name default to null, which differs from zero or empty.
 */
@Keep
data class QueryRelatedTagsByTagID(
    @b_2("TagID")
    val tagID: String,
    @b_2("episode_count")
    val episodeCount: Long? = null,
    val name: String? = null,
    @b_2("program_count")
    val programCount: Long? = null
)
