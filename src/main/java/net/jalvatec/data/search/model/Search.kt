/*
 * Holds a search request for Gson. The SerializedName fields map the date and age range bounds to
 * their JSON keys, and the nullable filters can be left unset.
 */
package net.jalvatec.data.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Search(
    val text: String,
    val from: Int,
    val size: Int,
    val type: String,
    val genre: String?,
    val country: String?,
    @SerializedName("miladi_gte") val startDate: Int?,
    @SerializedName("miladi_lte") val endDate: Int?,
    @SerializedName("age_gte") val startAge: Int?,
    @SerializedName("age_lte") val endAge: Int?,
)
