/*
 * Decodes a tag lookup reply; the tag is read from the "getTag" key, and either field stays null
 * when its key is absent.
 */
package com.jalvatec.kmp.channel.tag.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetTagByIdResponse(
    @SerialName("getTag")
    val tag: TagDTO? = null,
    val queryRelatedTagsByTagID: List<QueryRelatedTagsByTagID>? = null
)
