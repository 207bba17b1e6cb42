/*
 * Search query with optional range filters, genre and country lists, and paging through from and
 * size.
 */
package net.jalvatec.data.sharemodel.search.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchData(
    val text: String,
    @SerializedName("age_gte") val ageStart: Int?,
    @SerializedName("age_lte") val ageEnd: Int?,
    @SerializedName("genre") val genre: List<String>,
    @SerializedName("country") val country: List<String>,
    @SerializedName("miladi_gte") val yearStart: Int?,
    @SerializedName("miladi_lte") val yearEnd: Int?,
    @SerializedName("size") val size: Int,
    @SerializedName("from") val from: Int,
)
