/*
 * Search filter parameters for Gson: date and age bounds use the miladi_gte/miladi_lte and
 * age_gte/age_lte keys, while other properties keep their own names.
 */
package net.jalvatec.domain.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Search(
    val text: String?,
    val from: Int,
    val size: Int,
    val type: String,
    val genre: List<String>?,
    val country: List<String>?,
    @SerializedName("miladi_gte") val startDate: Int?,
    @SerializedName("miladi_lte") val endDate: Int?,
    @SerializedName("age_gte") val startAge: Int?,
    @SerializedName("age_lte") val endAge: Int?,
)
