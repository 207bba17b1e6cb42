/*
 * Holds one program record read from JSON by Gson, with its channel, episodes and tags nested
 * inside. Every field is nullable and defaults to null, so a key absent from the JSON leaves that
 * field null.
 */
package net.jalvatec.data.sharemodel

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.tag.Tag
import com.google.gson.annotations.SerializedName
@Keep
data class Program(

    @SerializedName("ProgramID")
    val programId: String? = null,
    val copyright: Boolean? = null,
    val background: String? = null,
    val cover: String? = null,
    val enable: Boolean? = null,
    val id: Int? = null,
    val image: String? = null,
    @SerializedName("view_count")
    val viewCount: Int? = null,
    val channel: Channel? = null,
    val episodes: List<Episode>? = null,
    @SerializedName("is_singleton")
    val isSingleton: Boolean? = null,
    val tags: List<Tag>? = null,
    val title: String? = null,
    @SerializedName("is_hot")
    val isHot: Boolean? = null
)
