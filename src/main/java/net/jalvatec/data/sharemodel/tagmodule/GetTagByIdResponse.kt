/*
 * Gson result holding the tag from the "getTag" field plus its related tags, and both are nullable
 * when the response omits them.
 */
package net.jalvatec.data.sharemodel.tagmodule

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.tag.Tag
import com.google.gson.annotations.SerializedName
@Keep
data class GetTagByIdResponse(
    @SerializedName("getTag")
    val tag: Tag? = null,
    val queryRelatedTagsByTagID: List<QueryRelatedTagsByTagID>? = null
)
