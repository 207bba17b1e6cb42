package net.jalvatec.data.sharemodel.tagmodule

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.Tag
import v9.b_2

/**
 * Both fields default to null, so an instance can be built with no arguments.
 */
@Keep
data class GetTagByIdResponse(
    @b_2("getTag")
    val tag: Tag? = null,
    val queryRelatedTagsByTagID: List<QueryRelatedTagsByTagID>? = null
)
