package net.jalvatec.data.sharemodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with a null default, so callers must handle any value being absent,
 * lists included.
 */
@Keep
data class Program(

    @b_2("ProgramID")
    val programId: String? = null,
    val copyright: Boolean? = null,
    val background: String? = null,
    val cover: String? = null,
    val enable: Boolean? = null,
    val id: Int? = null,
    val image: String? = null,
    @b_2("view_count")
    val viewCount: Int? = null,
    val channel: Channel? = null,
    val episodes: List<Episode>? = null,
    @b_2("is_singleton")
    val isSingleton: Boolean? = null,
    val tags: List<Tag>? = null,
    val title: String? = null,
    @b_2("is_hot")
    val isHot: Boolean? = null
)
