/*
 * Gson-mapped search result types: Episode's view count is read from the view_count JSON key.
 */
package net.jalvatec.domain.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Content {
    @Keep
    data class Episode(
        @SerializedName("view_count")
        val viewCount: Int?,

        val contentID: String,
        val duration: Long?,
        val title: String,
        val image: String?,
    )
}
